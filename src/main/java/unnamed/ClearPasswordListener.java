package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels a password change: the typed passwords are dropped and the controls are reset to the
 * current selection.
 */
final class ClearPasswordListener implements ActionListener {
    private final UserManagementPanel panel;

    ClearPasswordListener(UserManagementPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        panel.newPasswordField.setText("");
        panel.confirmPasswordField.setText("");
        panel.updateControls();
    }
}
