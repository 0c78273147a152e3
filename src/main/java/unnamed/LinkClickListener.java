package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the screen that a highlighted link names when the link is clicked.
 */
final class LinkClickListener extends MouseAdapter
{
    private final HighlightLabelPanel panel;
    private final String screenName;

    LinkClickListener(HighlightLabelPanel panel, String screenName)
    {
        this.panel = panel;
        this.screenName = screenName;
    }

    public final void mouseClicked(MouseEvent event)
    {
        ActionManager.getInstance().dispatchAction(screenName, null, panel);
    }
}
