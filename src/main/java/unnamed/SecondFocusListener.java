package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * Selects the whole current password when its field gains the focus.
 */
final class SecondFocusListener extends FocusAdapter {

    final UserManagementPanel dialog;

    SecondFocusListener(UserManagementPanel panel) {
        dialog = panel;
    }

    public final void focusGained(FocusEvent event) {
        // Deferred so the selection happens after the focus change has finished.
        SwingUtilities.invokeLater(new PasswordSelectAllTask(this));
    }
}
