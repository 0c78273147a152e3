package unnamed;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import syviza.definition.PortAttributes;

/**
 * The label of a port row: the port's number. Labels are read-only.
 */
final class EthPortLabelProvider implements TypeIndex
{
    public final Object getValue(Cell row)
    {
        Object id = row.getValue(PortAttributes.PORT_ID);
        return id instanceof Number ? String.valueOf(((Number) id).intValue()) : "";
    }

    /**
     * A label is never written: the row stays as it is.
     */
    public final boolean setValue(Cell row, Object value)
    {
        return false;
    }
}
