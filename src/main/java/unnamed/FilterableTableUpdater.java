/*
 * Refreshes a FilterableTable after its data changes. It stores the changed cells as the table's
 * observers and decides whether the toolbar is visible. It then rebuilds the model and reapplies
 * the layout, the matching-row selection, the column widths and the selection set, in that order.
 */
package unnamed;

import java.util.Iterator;

import portal.publishers.BundleEntry;
import portal.publishers.TableDiffs;

final class FilterableTableUpdater implements Notifiable {

    private FilterableTable owner;

    FilterableTableUpdater(FilterableTable parent) {
        owner = parent;
    }

    public final void call() {
        boolean show = false;
        // changedCells is called before the data source is checked for null, so its result is
        // stored even when no bound source exists; in that case the toolbar stays hidden.
        owner.observers = TableDiffs.changedCells(owner.dataSource);
        // The toolbar is shown once any observer in range matches one of the columns
        if (owner.dataSource != null && owner.dataSource.isBound() && owner.observers != null) {
            Pair pair;
            int realId;
            search:
            for (Iterator iterator = owner.observers.iterator(); iterator.hasNext(); ) {
                pair = (Pair) iterator.next();
                // _y is read as a row index and _x is compared with column types; rows at or
                // beyond the current row count are skipped.
                realId = ((Integer) pair._y);
                if (realId >= owner.dataSource.getRowCount()) continue;
                for (Iterator columnIterator = owner.columns.iterator(); columnIterator.hasNext(); ) {
                    TableColumnSpec col = (TableColumnSpec) columnIterator.next();
                    if (col.getType() != pair._x ||
                            !owner.onUpdate.applies(new Pair(new BundleEntry(owner.dataSource, realId), col.getType()))) continue;
                    show = true;
                    break search;
                }

            }

        }
        owner.toolbar.setVisible(show);
        owner.model.rebuild();
        owner.configureLayout();
        owner.selectMatchingRow();
        owner.applyColumnWidths();
        owner.updateSelectionSet();
    }

}
