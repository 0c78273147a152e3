/*
 * Merges two range factories into one PairedRange: the true-flag ranges of both are joined to give
 * the first bound pair, and the false-flag ranges are joined to give the second.
 */
package unnamed;

import wmt.common.framework.ProtectionType;

public final class BoundsCombiner implements Combiner
{
    public final Object combine(ProtectionType protectionLevel, Object a, Object b)
    {
        RangeFactory first = (RangeFactory) a;
        RangeFactory second = (RangeFactory) b;
        // Both arguments must be RangeFactory instances or the casts throw ClassCastException.
        BigDecimalRange joinedTrue = first.create(true).join (second.create(true));
        BigDecimalRange joinedFalse = first.create(false).join (second.create(false));
        return new PairedRange(joinedTrue._min, joinedTrue._max, joinedFalse._min, joinedFalse._max);
    }
}
