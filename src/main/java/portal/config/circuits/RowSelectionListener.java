/*
 * On an action event, copies the table's selected row into the owner and runs the callback only
 * when a row is selected (index 0 or higher).
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.Notifiable;

final class RowSelectionListener implements ActionListener {
    private Notifiable action;
    private RangeTablePanel owner;

    RowSelectionListener(RangeTablePanel u, Notifiable callback) {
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
