/*
 * Presents a ColumnTable in reverse row order through the CombinedTable that wrap builds.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.CombinedTable;
import portal.publishers.TableSchema;

public final class ReversedTableSource implements TableSchema {
    private final ColumnTable table;

    @Override
    public final Dependency[] getRowDefinitions() {
        return new Dependency[]{this.table};
    }

    private ReversedTableSource(ColumnTable columnTable) {
        this.table = columnTable;
    }

    @Override
    public final Attribute[] getColumns2() {
        return this.table.getColumns();
    }

    /**
     * For stored rows A, B, C this returns C, B, A, so the list that Row.getRows returns must be
     * mutable.
     */
    @Override
    public final List getRows() {
        List list = Row.getRows(this.table);
        Collections.reverse(list);
        return list;
    }

    /**
     * Reverses the given list in place and then writes row i back to table position i, so rows
     * shown as C, B, A are stored as A, B, C.
     */
    @Override
    public final List transformRows(List list) {
        Collections.reverse(list);
        for (int i = 0; i < list.size(); ++i) {
            ((Row)list.get(i)).setRow(this.table, i);
        }
        return null;
    }

    @Override
    public final Integer getRowLimit() {
        return null;
    }

    public static ColumnTable wrap(ColumnTable columnTable) {
        return new CombinedTable(new ReversedTableSource(columnTable));
    }
}
