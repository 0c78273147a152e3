/*
 * Mouse input handler for a table UI that consumes each drag event and leaves all other mouse
 * handling to BasicTableUI.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table mouse handler that swallows drag events.
 */

public final class TableDragBlocker extends BasicTableUI.MouseInputHandler {
    protected TableDragBlocker(CustomTableUI tableUi) {
        tableUi.super();
    }

    public final void mouseDragged(MouseEvent event) {
        event.consume();
    }
}
