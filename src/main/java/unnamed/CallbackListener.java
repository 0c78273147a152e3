package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes a login dialog when its time is up; the dialog then counts as closed with no button
 * pressed, so the login is given up and the check reset.
 */
final class CallbackListener implements ActionListener {
    private final LoginDialog dialog;

    CallbackListener(LoginDialog dialog, CredentialCheck check) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
