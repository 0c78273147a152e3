package portal.config.circuits;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import unnamed.CheckBoxSlotSelectorWidget;

/**
 * The order column of the port allocation table: a row's place on the bus is the first port of its
 * range. The order follows from the range, so it is not written.
 */
final class PortAllocator implements TypeIndex
{
    public Object getValue(Cell cell)
    {
        return CheckBoxSlotSelectorWidget.boxInteger(((CircuitRange) cell.getValue(CircuitAllocator.rangeKey)).getMin());
    }

    public boolean setValue(Cell cell, Object value)
    {
        return false;
    }
}
