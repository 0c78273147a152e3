/*
 * Removes one port position from a table row's ranges and splits the row in two when that position
 * lies in the middle. splitAt chooses the case from the first slot's range, and trimLayout applies
 * the same trim to every port slot and to the unit group.
 */
package portal.config.circuits;

import portal.publishers.BundleTable;
import portal.publishers.Operand;
import portal.publishers.Row;
import portal.publishers.RunnableOperands;

public final class RangeSplitter
    implements RunnableOperands
{
    static void splitAt(BundleTable table, Integer valueObj, int index)
    {
        // Nothing happens for a null row index or for an index that is not below the range's size.
        if(valueObj == null || (((PortRange)table.getValue(valueObj.intValue(), CircuitBuilder.portSlots[0].secondary)).getSize() > index ? 1 : 0) == 0)
            return;
        int value = valueObj.intValue();
        Row row = new Row(table, value);
        int size = ((PortRange)row.get(CircuitBuilder.portSlots[0].secondary)).getSize();
        if(size == 1)
        {
            table.removeRow(value);
            return;
        }
        if(index == 0)
        {
            trimLayout(row, 1, 0).setRow(table, value);
            return;
        }
        if(index + 1 == size)
        {
            trimLayout(row, 0, 1).setRow(table, value);
            return;
        } else
        {
            // For range 10-14 and index 2, the original row keeps 10-11 (3 trimmed from max) and a
            // new row gets 13-14 (3 trimmed from min), so port 12 is dropped.
            Row newRow = new Row(table, value);
            trimLayout(row, 0, size - index).setRow(table, value);
            table.addRow(trimLayout(newRow, index + 1, 0));
            return;
        }
    }

    private static Row trimLayout(Row newRow, int trimMin, int removeFromMax)
    {
        int size = ((PortRange)newRow.get(CircuitBuilder.portSlots[0].secondary)).getSize();
        ContextPair slots[] = CircuitBuilder.portSlots;
        int count = slots.length;
        for(int i = 0; i < count; i++)
        {
            ContextPair slot = slots[i];
            PortRange curRange = (PortRange)newRow.get(slot.secondary);
            PortRange newRange = new PortRange(curRange.getMin() + trimMin, curRange.getMax() - removeFromMax);
            newRow = newRow.set(slot.secondary, newRange);
        }

        CircuitGroup oldName = (CircuitGroup)newRow.get(CircuitBuilder.unitKey);
        // The unit group keeps the matching slice by position, so trimming 3 from the max of a
        // size-5 row extracts positions 0 to 1.
        newRow = newRow.set(CircuitBuilder.unitKey, oldName.extract(trimMin, size - 1 - removeFromMax));
        return newRow;
    }

    public Operand[] getOperands()
    {
        return new Operand[] {
            null
        };
    }

    public void run()
    {
        splitAt(null, ConnectionFinder.findMatchingPort(null, null, null), 0);
    }
}
