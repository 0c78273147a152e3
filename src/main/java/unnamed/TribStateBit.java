package unnamed;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import syviza.definition.ObjectIds;

/**
 * One flag of a tributary row (TableViewFactory): a bit of the row's TRIB_STATE, set or not.
 * Read only. Guess: the state is a bit set and the flags are its low bits in order.
 */
final class TribStateBit implements TypeIndex
{
    private final int bit;

    TribStateBit(int bit)
    {
        this.bit = bit;
    }

    public final Object getValue(Cell cell)
    {
        final Object state = cell.getValue(ObjectIds.TRIB_STATE);
        return state == null ? null : Boolean.valueOf((((Number) state).intValue() & 1 << bit) != 0);
    }

    public final boolean setValue(Cell cell, Object value)
    {
        return false;
    }
}
