package portal.config.circuits;

import java.awt.event.MouseEvent;

import unnamed.MouseHandler;
import unnamed.Callback2;

final class RowClickListener extends MouseHandler {
    private Callback2 action;
    private RangeTablePanel owner;

    RowClickListener(RangeTablePanel u, Callback2 callback) {
        super();
        owner = u;
        action = callback;
    }

    /**
     * The action runs even when the click missed every row, in which case selectedRow is -1.
     */
    public final void mouseClicked(MouseEvent event) {
        owner.selectedRow = owner.table.rowAtPoint(event.getPoint());
        action.invoke();
    }
}
