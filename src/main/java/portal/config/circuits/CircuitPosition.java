package portal.config.circuits;

/**
 * Where a row of the circuit table comes from: the index of the device's circuit entry and the
 * port offset of this row's segment within that entry.
 */
public final class CircuitPosition
{
    private final int index;
    private final int offset;

    public CircuitPosition(int index, int offset)
    {
        this.index = index;
        this.offset = offset;
    }

    /** The index of the circuit entry on the device. */
    public int getIndex()
    {
        return index;
    }

    /** The offset of the row's first port within the circuit entry. */
    public int getOffset()
    {
        return offset;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof CircuitPosition && ((CircuitPosition) obj).index == index
                && ((CircuitPosition) obj).offset == offset;
    }

    public int hashCode()
    {
        return index * 31 + offset;
    }

    public String toString()
    {
        return index + ":" + offset;
    }
}
