/*
 * Two-way operation between a decimal index operand and a port slot of the table: operate reads
 * the index and picks the slot, and inverse writes a slot's position back into the index.
 */
package unnamed;

import portal.config.ethernet.qos.GeV3PortAndChannelTable$PortKeyTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.ResettableOperator;

final class OperandPair
    implements TwoWayOperation
{

    public final Operand[] getOperands() {
        return (new Operand[] {
            first, table
        });
    }

    public final void inverse(Object obj) {
        Slot slot = (Slot)obj;
        first.setValue(new Decimal(slot.getPosition()));
    }

    public final Object operate() {
        int i = ((Decimal)first.getValue()).intValue();
        // Indexes above the row count give null; for example, with three rows, 4 gives null, 0
        // gives Slot.NONE and 2 gives the second port entry.
        if (i > table.getRowCount())
            return null;
        // Index 0 means no slot; entries are 1-based
        if (i == 0)
            return Slot.NONE;
        else
            return (Slot)table.port().get(i - 1);
    }

    private ResettableOperator first;
    private GeV3PortAndChannelTable$PortKeyTable table;

    OperandPair(PortPanelBuilder portpanelbuilder, ResettableOperator resettableoperator, 
            GeV3PortAndChannelTable$PortKeyTable geV3PortAndChannelTable$PortKeyTable)
    {
        first = resettableoperator;
        table = geV3PortAndChannelTable$PortKeyTable;
    }
}
