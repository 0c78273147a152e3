package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Publishes the number of rows of a table, as a Decimal.
 */
final class CountFunction implements ExpressionFunction {
    private final ColumnTable table;

    CountFunction(ColumnTable table) {
        this.table = table;
    }

    public final Object evaluate(Publisher[] operands) {
        return new Decimal(table.getRowCount());
    }
}
