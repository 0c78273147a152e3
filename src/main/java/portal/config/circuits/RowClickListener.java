/*
 * On every mouse click, stores the table row under the pointer as the owner's selected row and
 * then runs the callback. rowAtPoint gives -1 outside any row, and the callback still runs in that
 * case.
 */
package portal.config.circuits;

import java.awt.event.MouseEvent;

import unnamed.MouseHandler;
import unnamed.Notifiable;

final class RowClickListener extends MouseHandler {
    private Notifiable action;
    private RangeTablePanel owner;

    RowClickListener(RangeTablePanel u, Notifiable callback) {
        super();
        owner = u;
        action = callback;
    }

    public final void mouseClicked(MouseEvent event) {
        owner.selectedRow = owner.table.rowAtPoint(event.getPoint());
        action.invoke();
    }
}
