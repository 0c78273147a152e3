package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Tells whether a table has at least one row.
 */
final class SizePositiveCheck implements ExpressionFunction {

    private final ColumnTable table;

    SizePositiveCheck(ColumnTable table) {
        this.table = table;
    }

    public final Object evaluate(Publisher[] inputs) {
        return IncrementOperation.toBoolean(table.getRowCount() > 0);
    }
}
