package unnamed;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import syviza.definition.Definitions;

/**
 * The interface column of a PPP bundle row: the link type of the row's PPP_INTERFACE index.
 * Read only.
 */
final class ModeLabelProvider implements TypeIndex
{
    public final Object getValue(Cell cell)
    {
        final Decimal index = (Decimal) cell.get(Definitions.PPP_INTERFACE);
        return index == null ? null : NetworkInterfaceId.forIndex(index.intValue());
    }

    public final boolean setValue(Cell cell, Object value)
    {
        return false;
    }
}
