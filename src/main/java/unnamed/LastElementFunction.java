package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Row;

final class LastElementFunction implements ExpressionFunction
{
    private ColumnTable table;
    
    LastElementFunction(final ColumnTable table) {
        this.table = table;
    }
    
    /**
     * Returns the last row of the table, or null when the table is empty.
     */
    public final Object evaluate(final Publisher[] arguments) {
        if (this.table.getRowCount() == 0) {
            return null;
        }
        return new Row(this.table, this.table.getRowCount() - 1);
    }
}
