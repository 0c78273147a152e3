package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Closes the dialog without applying anything.
 */
final class CloseListener implements ActionListener {
    private final JDialog dialog;

    CloseListener(JDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
