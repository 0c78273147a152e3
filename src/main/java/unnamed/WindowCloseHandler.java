package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the time chooser's window cancels the choice.
 */
final class WindowCloseHandler extends WindowAdapter
{
    private final TimeChooserDialog owner;

    WindowCloseHandler(TimeChooserDialog owner)
    {
        this.owner = owner;
    }

    public final void windowClosing(WindowEvent event)
    {
        owner.cancelled = true;
    }
}
