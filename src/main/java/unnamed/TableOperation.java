package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Row;

/**
 * Gives the current rows of a table, as a list of {@link Row}.
 */
final class TableOperation implements ExpressionFunction
{
    private final ColumnTable table;

    TableOperation(ColumnTable table)
    {
        this.table = table;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return Row.getRows(table);
    }
}
