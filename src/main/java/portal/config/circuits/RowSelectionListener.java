package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.Callback2;

/**
 * Records the table selection and runs the action only when a row is actually selected, that is,
 * the selected row is not -1.
 */
final class RowSelectionListener implements ActionListener {
    private Callback2 action;
    private RangeTablePanel owner;

    RowSelectionListener(RangeTablePanel u, Callback2 callback) {
        owner = u;
        action = callback;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.selectedRow = owner.table.getSelectedRow();

        if (owner.selectedRow >= 0) {
            action.invoke();
        }
    }
}
