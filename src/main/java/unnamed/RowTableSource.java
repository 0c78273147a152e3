/*
 * Sync group that keeps a mutable entry map, exposes the ContextRouter's allowed field sets as its
 * items, and copies values across tables. propagateValue treats the first table in the list as the
 * target rows and pushes each later table's rows into them by index. convertValue turns a sorted
 * set of ObjectDefs into scope parameters.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.Row;
import syviza.definition.ObjectDef;

final class RowTableSource implements SyncGroup {
    /**
     * Created empty. getEntries hands out this same map, so callers that change it change the
     * group's state.
     */
    private final Map table;
    private ContextRouter gk;

    private RowTableSource(ContextRouter gk, byte b) {
        this.gk = gk;
        this.table = new HashMap();
    }

    @Override
    public final Map getEntries() {
        return this.table;
    }

    @Override
    public final List getItems() {
        return this.gk.allowedFieldSets;
    }

    @Override
    public final void propagateValue(List list) {
        // The list must hold at least one ColumnTable, since index 0 is read directly; the target
        // rows come from that first table.
        List rows = Row.getRows((ColumnTable)list.get(0));
        int tableIndex = 1;
        // Tables are applied in list order, so for the same row index a later table's setRow call
        // comes after an earlier one's.
        while (tableIndex < list.size()) {
            ColumnTable row = (ColumnTable)list.get(tableIndex);
            int rowIndex = 0;
            // Copies only up to the shorter of the two row counts. Example: with 3 target rows and
            // a 5-row source table, rows 0 to 2 are set and source rows 3 and 4 are ignored.
            while (rowIndex < row.getRowCount() && rowIndex < rows.size()) {
                ((Row)rows.get(rowIndex)).setRow(row, rowIndex);
                ++rowIndex;
            }
            ++tableIndex;
        }
    }

    @Override
    public final Operand convertValue(Scope scope, Object object) {
        // The object must be a SortedSet of ObjectDef; its elements are passed to getParameters in
        // the set's sorted order.
        return scope.getParameters((ObjectDef[])((SortedSet)object).toArray(new ObjectDef[0]));
    }

    RowTableSource(ContextRouter gk) {
        this(gk, (byte)0);
    }
}
