package unnamed;

import java.math.BigDecimal;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * A model for a numeric range that can be intersected with other ranges.
 */
public final class BigDecimalRange
    implements DescribedTreeNode, ValueChangeListener2
{

    /**
     * Create a range with the given min (first value) and max (second value).
     */
    public BigDecimalRange(BigDecimal min, BigDecimal max)
    {
        _min = min;
        _max = max;
    }

    /**
     * Join this range with the given range and return the intersection of both ranges.
     */
    public final BigDecimalRange join(BigDecimalRange range)
    {
        // The result can be empty, with min above max; for example [0,5] joined with [7,9] gives
        // [7,5], and this is not checked.
        return new BigDecimalRange(_min.max(range._min), _max.min(range._max));
    }

    public final boolean equals(Object obj)
    {
        // Equality is identity, so two ranges with the same bounds are not equal.
        return super.equals(obj);
    }

    public final BigDecimal getMin()
    {
        return _min;
    }

    public final BigDecimal getMax()
    {
        return _max;
    }

    /**
     * Returns a new range whose min is raised and whose max is lowered by the given value.
     * This range is left unchanged.
     */
    public final BigDecimalRange narrow(BigDecimal narrowAmount)
    {
        // Example: [1,10] narrowed by 2 gives [3,8]; a negative amount widens the range and a
        // large one inverts it.
        return new BigDecimalRange(_min.add(narrowAmount), _max.subtract(narrowAmount));
    }

    public final String toString()
    {
        return new StringBuffer().append("[").append(_min).append(AttributeKeys.RANGE_SEPARATOR.resolve(false, new String[0])).append(" ").append(_max).append("]").toString();
    }

    /**
     * Creates a {@link Publisher} that derives the max {@link BigDecimal} value from the 
     * given publisher.
     * @param backing The backing publisher.
     * @return A new {@link Publisher} that depends on the given publisher.
     */
    public static Publisher createMax(Publisher backing)
    {
        // The result is recomputed from the backing publisher, which it also lists as its
        // dependency.
        return new OperationExpression(new MaxValueSupplier(backing), backing);
    }

    /**
     * Creates a {@link Publisher} that derives the min {@link BigDecimal} value from the 
     * given publisher.
     * @param backing The backing publisher.
     * @return A new {@link Publisher} that depends on the given publisher.
     */
    public static Publisher createMin(Publisher backing)
    {
        return new OperationExpression(new MinValueSupplier(backing), backing);
    }

    public final Object[] getChildren()
    {
        // Children are this object's field values, so adding a field changes the tree view.
        return ReflectionHelper.fieldValues(this);
    }

    public final String getDescription()
    {
        // Example: a range from 1 to 5 is shown as "(1,5)".
        return new StringBuffer().append("(").append(_min).append(",").append(_max).append(")").toString();
    }

    public final String getDisplayString()
    {
        return new StringBuffer().append(_min).append(AttributeKeys.RANGE_SEPARATOR.resolve(false, new String[0])).append(" ").append(_max).toString();
    }

    public final String get2LineDisplayString()
    {
        // Example: a range from 1 to 5 is shown as "1 to" and "5" on two lines.
        return new StringBuffer().append(_min).append(" to\n").append(_max).toString();
    }

    final BigDecimal _min;
    final BigDecimal _max;
}
