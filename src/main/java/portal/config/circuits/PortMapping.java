/*
 * Describes one range of raw ports mapped to a connectable in a given direction, and converts
 * between raw and 1-based translated port numbers. Instances order by range alone, while equality
 * and hash are reflective over all fields.
 */
package portal.config.circuits;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class PortMapping implements Comparable, ValueChangeListener2
{
    private final PortRange _portRange;
    private final int _maxSize;
    private final boolean _forwards;
    private final CircuitConnectable _connectable;

    public PortMapping(final PortRange portRange, final int maxSize, final CircuitConnectable connectable,
                           final boolean forwards)
    {
        _portRange = portRange;
        _maxSize = maxSize;
        _connectable = connectable;
        _forwards = forwards;
    }

    public boolean equals(final Object object)
    {
        return ReflectionHelper.equalsDeep(this, object);
    }

    public int hashCode()
    {
        return ReflectionHelper.hashCode(this);
    }

    public int compareTo(final PortMapping portMapping)
    {
        return _portRange.compareTo(portMapping._portRange);
    }

    public PortRange getRange()
    {
        return _portRange;
    }

    public CircuitConnectable getConnectable()
    {
        return _connectable;
    }

    public String toString()
    {
        return _portRange + ":" + _maxSize + ":" + _connectable;
    }

    /**
     * Forwards over range 10..13, raw 10 gives 1 and raw 13 gives 4; backwards, raw 13 gives 1 and
     * raw 10 gives 4. The raw port is not checked against the range.
     */
    public int translatPort(final int rawPort)
    {
        return _forwards ? (rawPort - getRange().getMin() + 1) : (getRange().getMax() - rawPort + 1);
    }

     /**
      * Inverse of translatPort: forwards with min 10, translated 2 gives 11; backwards with max
      * 13, translated 2 gives 12.
      */
     public int getRawPort(final int translatedPort)
     {
        return _forwards ? (getRange().getMin() + translatedPort - 1) : (getRange().getMax() - translatedPort + 1);
     }

    /**
     * Raw Comparable bridge; an argument that is not a PortMapping throws ClassCastException.
     */
    public int compareTo(final Object other)
    {
        return compareTo((PortMapping) other);
    }
}
