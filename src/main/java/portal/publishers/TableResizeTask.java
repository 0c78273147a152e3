/*
 * Makes a column list match a list of values. It overwrites the rows they share, then removes or
 * adds rows on the underlying BundleTable until the sizes agree. flags[0] records whether anything
 * changed.
 */
package portal.publishers;

import java.util.List;

import unnamed.IncrementOperation;

final class TableResizeTask implements Runnable {
    public final void run() {
        for (int i = 0; (i < table.size()) && (i < values.size()); i++) {
            // flags[0] is unboxed and ORed with each setItem result, so it must hold a non-null
            // Boolean before run.
            flags[0] = IncrementOperation.toBoolean(flags[0] |
                                                    table.setItem(i,
                                                                  values.get(i)));
        }

        if (table.size() != values.size()) {
            // Only a BundleTable can be resized; any other table throws when the sizes differ.
            if (!(table.table instanceof BundleTable)) {
                throw new UnsupportedOperationException("Illegal table resize");
            }

            final BundleTable _table = (BundleTable) table.table;

            while (values.size() < _table.getRowCount()) {
                // Rows are removed from the end, so the rows already overwritten above stay in
                // place.
                _table.removeRow(_table.getRowCount() - 1);
            }

            while (values.size() > _table.getRowCount()) {
                // Each added row takes the value at the current row count; e.g. with 2 rows and 4
                // values, values 2 and then 3 are appended.
                _table.addRow(new Row(table.column,
                                      values.get(_table.getRowCount())));
            }

            flags[0] = IncrementOperation.toBoolean(true);
        }
    }

    TableResizeTask(final ColumnList table,
                    final List         values,
                    final Boolean[]    flags) {
        this.table  = table;
        this.values = values;
        this.flags  = flags;
    }

    private ColumnList table;
    private List         values;
    private Boolean[]    flags;
}
