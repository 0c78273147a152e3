package unnamed;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;
import syviza.definition.SystemTables;

/**
 * The interface column of a route row: reads the row's interface index as its link type and writes
 * a chosen link type back as the index.
 */
final class TypedValueCodec implements TypeIndex
{
    TypedValueCodec(RouteTablePanel owner)
    {
    }

    public final Object getValue(Cell cell)
    {
        final Decimal index = (Decimal) cell.get(SystemTables.ROUTE_INTERFACE);
        return index == null ? null : NetworkInterfaceId.forIndex(index.intValue());
    }

    public final boolean setValue(Cell cell, Object value)
    {
        return cell.set(SystemTables.ROUTE_INTERFACE, new Decimal(((NetworkInterfaceId) value).getIndex()));
    }
}
