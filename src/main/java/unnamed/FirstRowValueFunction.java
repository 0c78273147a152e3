package unnamed;

import portal.publishers.BundleEntry;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The smaller of the minimum and maximum margin of a table's first row; a table without rows has
 * no value.
 */
final class FirstRowValueFunction implements ExpressionFunction
{
    private final ColumnTable table;

    FirstRowValueFunction(RadioModulationHub hub, ColumnTable table)
    {
        this.table = table;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return table.getRowCount() == 0 ? null : RadioModulationHub.combineLimits(new BundleEntry(table, 0));
    }
}
