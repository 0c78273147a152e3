package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.RowFilter2;

import unnamed.Slot;

/** Allows only rows whose slot is a port. */
final class EnabledPortFilter implements RowFilter2 {
    private CeLspTable table;

    EnabledPortFilter(PortConfigPanel helper, CeLspTable table)
    {
        this.table = table;
    }

    /**
     * The cell's port value must be a Slot; a non-Slot value throws ClassCastException.
     */
    public boolean applies(Cell cell) {
        return(((Slot) cell.getValue(table.port())).isPort());
    }
}
