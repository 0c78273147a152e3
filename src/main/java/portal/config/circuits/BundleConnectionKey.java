package portal.config.circuits;

import wmt.common.framework.BitRateType;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

/**
 * The identity of a {@link CircuitConnectable}: circuit type, context, sub-connectable, unit and
 * supported kinds. Equality and hash code use all five; ordering is by context, then circuit type,
 * then sub-connectable.
 */
final class BundleConnectionKey implements Comparable
{
    final CircuitType _circuitType;
    final ContextId _contextId;
    final CircuitKind _subConnectable;
    final BitRateType _unit;
    final SupportedTraffic _supported;

    BundleConnectionKey(CircuitType circuitType, ContextId contextId, CircuitKind subConnectable,
                        BitRateType unit, SupportedTraffic supported)
    {
        _circuitType = circuitType;
        _contextId = contextId;
        _subConnectable = subConnectable;
        _unit = unit;
        _supported = supported;
    }

    public int compareTo(BundleConnectionKey other)
    {
        int result = compareNullable(_contextId, other._contextId);
        if (result == 0)
            result = compareNullable(_circuitType, other._circuitType);
        if (result == 0)
            result = String.valueOf(_subConnectable).compareTo(String.valueOf(other._subConnectable));
        return result;
    }

    public int compareTo(Object other)
    {
        return compareTo((BundleConnectionKey) other);
    }

    private static int compareNullable(Comparable a, Object b)
    {
        if (a == null)
            return b == null ? 0 : -1;
        if (b == null)
            return 1;
        return a.compareTo(b);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof BundleConnectionKey))
            return false;
        BundleConnectionKey other = (BundleConnectionKey) obj;
        return same(_circuitType, other._circuitType) && same(_contextId, other._contextId)
                && same(_subConnectable, other._subConnectable) && same(_unit, other._unit)
                && same(_supported, other._supported);
    }

    private static boolean same(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode()
    {
        int hash = 0;
        Object[] parts = {_circuitType, _contextId, _subConnectable, _unit, _supported};
        for (int i = 0; i < parts.length; i++)
            hash = hash * 31 + (parts[i] == null ? 0 : parts[i].hashCode());
        return hash;
    }

    public String toString()
    {
        return new StringBuffer().append(_circuitType).append(",").append(_contextId).append(",")
                .append(_subConnectable).append(",").append(_unit).append(",").append(_supported).toString();
    }
}
