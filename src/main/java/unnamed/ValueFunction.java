package unnamed;

import portal.publishers.BundleTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Publishes the maximum number of rows of a table, as a Decimal.
 */
final class ValueFunction implements ExpressionFunction {
    private final BundleTable table;

    ValueFunction(BundleTable table) {
        this.table = table;
    }

    public final Object evaluate(Publisher[] operands) {
        return new Decimal(table.getMaxSize());
    }
}
