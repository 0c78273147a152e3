package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import portal.config.circuits.CircuitGroup;

/**
 * OK button of the circuit group dialog: commits the pending edit, then, once the edit has been
 * handled, stores the edited group in the holder and closes the dialog.
 */
final class CircuitGroupOkListener implements ActionListener {
    final CircuitsPanel refresher;
    final CircuitGroup[] circuits;
    final JDialog dialog;

    CircuitGroupOkListener(CircuitsPanel panel, CircuitGroup[] holder, JDialog dialog) {
        this.refresher = panel;
        this.circuits = holder;
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        refresher.stopEditing();
        SwingUtilities.invokeLater(new DialogResultRunnable(this));
    }
}
