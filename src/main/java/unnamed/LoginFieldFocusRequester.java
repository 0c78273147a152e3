package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Causes the dialog's text field to request the focus anytime the window gets
 * focus.
 */
final class LoginFieldFocusRequester implements WindowFocusListener {

    private LoginDialog host;

    LoginFieldFocusRequester(LoginDialog dialog) {

        host = dialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.WindowFocusListener#windowLostFocus(java.awt.event.WindowEvent
     * )
     */
    public final void windowLostFocus(WindowEvent e) {

        // No action.
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.WindowFocusListener#windowGainedFocus(java.awt.event.WindowEvent
     * )
     */
    public final void windowGainedFocus(WindowEvent e) {

        // Runs on every window focus gain until removed by a FocusRemover.
        host.textField.requestFocusInWindow();
    }
}
