/*
 * Row condition over a CeLspTable: each cell is judged only by the Slot stored under the table's
 * port column, through that slot's isPort test.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.RowCondition;

import unnamed.Slot;

/** Allows only rows whose slot is a port. */
final class EnabledPortFilter implements RowCondition {
    private CeLspTable table;

    EnabledPortFilter(PortConfigPanel helper, CeLspTable table)
    {
        this.table = table;
    }

    public boolean applies(Cell cell) {
        return(((Slot) cell.getValue(table.port())).isPort());
    }
}
