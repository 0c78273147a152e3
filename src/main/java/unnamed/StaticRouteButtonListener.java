package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning route panel.
 */
final class StaticRouteButtonListener
    implements ActionListener
{

    StaticRouteButtonListener(StaticRoutePanel staticroutepanel)
    {
        owner = staticroutepanel;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        StaticRoutePanel.access$700(owner, actionevent);
    }

    private StaticRoutePanel owner;
}
