package portal.config.circuits;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CheckBoxSlotSelectorWidget;

/**
 * Counts the ports of the rows of an allocation table whose end point is connected.
 */
final class RangeCounter implements ExpressionFunction
{
    private final ColumnTable table;
    private final Attribute connectableKey;
    private final Attribute rangeKey;

    RangeCounter(ColumnTable table, Attribute connectableKey, Attribute rangeKey)
    {
        this.table = table;
        this.connectableKey = connectableKey;
        this.rangeKey = rangeKey;
    }

    public final Object evaluate(Publisher[] operands)
    {
        int count = 0;
        for (int i = 0; i < table.getRowCount(); i++)
        {
            CircuitEndpoint endpoint = (CircuitEndpoint) table.getValue(i, connectableKey);
            if (endpoint != null && endpoint.isConnected())
                count += ((CircuitRange) table.getValue(i, rangeKey)).getRange().getSize();
        }
        return CheckBoxSlotSelectorWidget.boxInteger(count);
    }
}
