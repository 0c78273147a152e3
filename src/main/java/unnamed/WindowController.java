package unnamed;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

/**
 * Controls a tool window: its frame, whether it is busy with a long operation (views disable their
 * controls meanwhile) and the error dialog, of which only one shows at a time.
 */
public final class WindowController
{
    final JFrame frame;
    /** Whether an error dialog is showing. */
    boolean visible;
    private final FlagPublisher busyState = new FlagPublisher(Boolean.FALSE);

    public WindowController(JFrame frame)
    {
        this.frame = frame;
    }

    /** @return A publisher of whether the window is busy (a Boolean). */
    public Publisher getBusyState()
    {
        return busyState;
    }

    public boolean isBusy()
    {
        return Boolean.TRUE.equals(busyState.getValue());
    }

    public void setBusy(boolean busy)
    {
        busyState.setValue(Boolean.valueOf(busy));
    }

    /** Ends the busy state. */
    public void reset()
    {
        setBusy(false);
    }

    /** Shows an error message in a dialog on the event thread, unless one is already showing. */
    public void showError(String message)
    {
        SwingUtilities.invokeLater(new ErrorDialogTask(this, message));
    }

    /**
     * The key of the message a dialog is to show (SelectionCommitter shows it when told); unbound
     * while there is none. Guess: a dialog key is a message key.
     */
    final FlagPublisher dialogs = new FlagPublisher();

    /** Run before a dialog shows: the window stops being busy. */
    final Action gate = new Action() {
        public void execute()
        {
            reset();
        }
    };

    /** Shows the message of the key in the error dialog. */
    static void commitSelection(WindowController controller, String key)
    {
        controller.showError(new LocalizedString(key).format(false));
    }
}
