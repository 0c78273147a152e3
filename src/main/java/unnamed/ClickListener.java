/*
 * Hands every mouse click it receives to SortableTable.headerClicked, together with the table it
 * was built for.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickListener extends MouseAdapter {
    private SortableTable owner;

    ClickListener(SortableTable sortableTable) {
        super();
        owner = sortableTable;
    }

    public final void mouseClicked(MouseEvent event) {
        SortableTable.headerClicked(owner, event);
    }

}
