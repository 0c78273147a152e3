package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowFocusListener;

/**
 * Used to avoid keeping the focus listener once the focus has been given to the
 * field.
 */
final class FocusRemover implements FocusListener {
    private WindowFocusListener listener;

    private LoginDialog window;

    /**
     * Constructor.
     * 
     * @param dialog
     *            The dialog holding the focus.
     * @param focusListener
     *            The listener to turn off.
     */
    FocusRemover(LoginDialog dialog, WindowFocusListener focusListener) {
        // Both references are kept so focusGained can detach the listener from the same dialog it
        // was added to.
        window = dialog;
        listener = focusListener;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public final void focusLost(FocusEvent e) {

        // No action.
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public final void focusGained(FocusEvent e) {

        // Once the field has the focus the window listener is removed, so later window activations
        // no longer pull focus back to the field.
        window.removeWindowFocusListener(listener);
    }
}
