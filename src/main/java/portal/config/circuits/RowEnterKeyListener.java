/*
 * When a typed key reports the Enter key code, copies the table's selected row into the owner. The
 * callback runs only when a row is selected (index 0 or higher).
 */
package portal.config.circuits;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import unnamed.Notifiable;

final class RowEnterKeyListener extends KeyAdapter {

    private Notifiable action;
    private RangeTablePanel owner;

    RowEnterKeyListener(RangeTablePanel u, Notifiable fc) {
        super();
        owner = u;
        action = fc;
    }

    public final void keyTyped(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.selectedRow = owner.table.getSelectedRow();

            if (owner.selectedRow >= 0) {
                action.invoke();
                return;
            }
        }
    }
}
