package unnamed;

import wmt.common.framework.ProtectionType;

/**
 * Finds the intersection of two ranges.
 */
final class RangeIntersector
    implements Combiner
{
    /**
     * Returns the intersection of the two ranges.
     *
     * @param e  (unused)
     * @param c1 first input range
     * @param c2 second input range
     * @return the (possibly empty) intersection of the inputs as a <code>DecimalRange</code> object
     */
    public final Object combine(ProtectionType e, Object c1, Object c2)
    {
        final DecimalRange d1 = (DecimalRange)c1;
        final DecimalRange d2 = (DecimalRange)c2;
        // Example: [2,8] and [5,10] give [5,8]. Disjoint inputs such as [1,2] and [5,6] give min 5
        // above max 2, an empty range.
        return new DecimalRange(
            d1.getMin().max(d2.getMin()),
            d1.getMax().min(d2.getMax()));
    }
}
