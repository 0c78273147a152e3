/*
 * Evaluates to true as soon as one row of the table has ACKNOWLEDGED set to false, and to false
 * when every row is acknowledged or the table has no rows.
 */
package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.ObjectIds;

final class AllAcknowledgedCheck implements ExpressionFunction {
    private ColumnTable rows;

    AllAcknowledgedCheck(ModelBrowser modelBrowser, ColumnTable columnTable) {
        this.rows = columnTable;
    }

    @Override
    public final Object evaluate(Publisher[] publisherArray) {
        for (int i = 0; i < this.rows.getRowCount(); ++i) {
            // Each cell is cast and unboxed, so a null or non-Boolean ACKNOWLEDGED value throws
            // here instead of counting as unacknowledged.
            if (((Boolean)this.rows.getValue(i, ObjectIds.ACKNOWLEDGED)).booleanValue()) continue;
            return IncrementOperation.toBoolean(true);
        }
        return IncrementOperation.toBoolean(false);
    }
}
