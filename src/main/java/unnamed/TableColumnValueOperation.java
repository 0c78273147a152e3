/*
 * Links a single value to one column of a table: operate yields the column's value when every row
 * holds an equal one, and inverse writes a value into that column of every row.
 */
package unnamed;

public class TableColumnValueOperation implements portal.publishers.TwoWayOperation {

    private portal.publishers.ColumnTable source;
    private portal.publishers.Attribute binding;
    private Object fallback;

    public TableColumnValueOperation(final portal.publishers.ColumnTable source, final portal.publishers.Attribute binding, final Object fallback) {
        this.source = source;
        this.binding = binding;
        this.fallback = fallback;
    }

    public TableColumnValueOperation() {
    }

    public static portal.publishers.Publisher toPublisher(final portal.publishers.ColumnTable source) {
        return new portal.publishers.OperationExpression(new SizePositiveCheck(source), source);
    }

    public final portal.publishers.Operand[] getOperands() {
        return new portal.publishers.Operand[]{source};
    }

    public final void inverse(final Object result) {
        for (int i = 0; i < source.getRowCount(); i++) {
            source.setValue(i, binding, result);
        }
    }

    public final Object operate() {
        // Rows are compared null-safely with row 0: values 5, 5, 5 give 5, values 5, 6 give
        // fallback, and an empty table gives fallback.
        if (source.getRowCount() > 0) {
            final Object cmp = source.getValue(0, binding);
            for (int i = 1; i < source.getRowCount(); i++) {
                if (!Preconditions.equalsNullSafe(cmp, source.getValue(i, binding))) {
                    return fallback;
                }
            }
            return cmp;
        }

        return fallback;
    }
}
