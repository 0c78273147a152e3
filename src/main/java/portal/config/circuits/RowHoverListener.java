/*
 * As the mouse moves, adds the row under the pointer to the table's selection. Earlier selections
 * are not cleared, and positions outside rows (-1) are ignored.
 */
package portal.config.circuits;

import java.awt.event.MouseEvent;

import unnamed.MouseHandler;

final class RowHoverListener extends MouseHandler {

    private RangeTablePanel owner;

    RowHoverListener(RangeTablePanel u) {
        super();
        owner = u;
    }

    public final void mouseMoved(MouseEvent event) {
        int i = owner.table.rowAtPoint(event.getPoint());
        if (i >= 0) {
            owner.table.getSelectionModel().addSelectionInterval(i, i);
        }
    }
}
