/*
 * Refreshes the owning SortedTablePanel's header on every table model change, whatever rows or
 * columns the event covers.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableModelRefresher implements TableModelListener {
    private SortedTablePanel owner;

    TableModelRefresher(SortedTablePanel sortedTablePanel) {
        this.owner = sortedTablePanel;
    }

    @Override
    public final void tableChanged(TableModelEvent tableModelEvent) {
        this.owner.refreshHeader();
    }
}
