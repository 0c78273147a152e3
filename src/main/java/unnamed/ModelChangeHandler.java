package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the connect panel whenever the connection controller changes, on the event thread.
 */
final class ModelChangeHandler implements ChangeListener, Runnable
{
    private final ConnectPanel owner;

    ModelChangeHandler(ConnectPanel owner)
    {
        this.owner = owner;
    }

    public final void stateChanged(ChangeEvent event)
    {
        if (SwingUtilities.isEventDispatchThread()) {
            owner.refreshStatus();
        } else {
            SwingUtilities.invokeLater(this);
        }
    }

    public final void run()
    {
        owner.refreshStatus();
    }
}
