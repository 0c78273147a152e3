/*
 * Two-way operation between a column table and a RenderableValue of its rows. operate reads every
 * row and, for a BundleTable, also passes its maximum size; inverse writes rows back through
 * applyRows. wrapEmptyCheck and of are separate factories that wrap a publisher or a table.
 */
package unnamed;

import java.util.List;

public class RowsToColumnOperation implements portal.publishers.TwoWayOperation {
    private portal.publishers.ColumnTable source;

    public RowsToColumnOperation() {
    }

    public static portal.publishers.Publisher wrapEmptyCheck(final portal.publishers.Publisher publisher) {
        return new portal.publishers.OperationExpression(new EmptyCheckPredicate(publisher), publisher);
    }

    public RowsToColumnOperation(final portal.publishers.ColumnTable source) {
        this.source = source;
    }

    public portal.publishers.Operand[] getOperands() {
        return new portal.publishers.Operand[] { this.source };
    }

    public void applyRows(final portal.publishers.RenderableValue p) {
        int n = 0;
        for (final portal.publishers.Row row : (List<portal.publishers.Row>) p.getRows()) {
            // Example: a 2-row table given 3 rows overwrites rows 0 and 1 and adds the third to a
            // BundleTable, but drops it for any other table. Table rows past the incoming count
            // stay as they were.
            if (n < this.source.getRowCount()) {
                row.setRow(this.source, n);
            }
            else if (this.source instanceof portal.publishers.BundleTable) {
                ((portal.publishers.BundleTable)this.source).addRow(row);
            }
            ++n;
        }
    }

    public portal.publishers.RenderableValue operate() {
        if (this.source instanceof portal.publishers.BundleTable) {
            return new portal.publishers.RenderableValue(Integers.valueOf(((portal.publishers.BundleTable)this.source).getMaxSize()), portal.publishers.Row.getRows(this.source));
        }
        return new portal.publishers.RenderableValue(null, portal.publishers.Row.getRows(this.source));
    }

    public static portal.publishers.Publisher of(final portal.publishers.ColumnTable columnTable) {
        return new portal.publishers.OperationPublisher(new RowsToColumnOperation(columnTable));
    }

    public void inverse(final Object o) {
        this.applyRows((portal.publishers.RenderableValue)o);
    }
}
