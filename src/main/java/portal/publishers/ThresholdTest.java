package portal.publishers;

import unnamed.Decimal;

/**
 * Reads a number as a flag: true from the threshold up. A flag written back gives the threshold
 * for true and the off value for false.
 */
public final class ThresholdTest implements Transform
{
    private final int threshold;
    private final int off;

    public ThresholdTest(int threshold, int off)
    {
        this.threshold = threshold;
        this.off = off;
    }

    public Object forward(Object value)
    {
        return Boolean.valueOf(value != null && ((Number) value).intValue() >= threshold);
    }

    public Object inverse(Object flag)
    {
        return new Decimal(((Boolean) flag).booleanValue() ? threshold : off);
    }

    /** @return The source's number as a flag, true from 1 up; false writes 0. */
    public static Publisher of(Publisher source)
    {
        return new ThresholdPublisher(source, new ThresholdTest(1, 0));
    }
}
