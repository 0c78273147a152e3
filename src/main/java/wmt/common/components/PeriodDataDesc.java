/*
 * A value key that pairs a link type with a protection. Two keys are equal only when both fields
 * are the same instances. The hash code is the sum of the two field hashes, so neither field may
 * be null.
 */
package wmt.common.components;

public final class PeriodDataDesc
{
    private final LinkType period;
    private final Protection dataType;
    public PeriodDataDesc(final LinkType period, final Protection id)
    {
        this.period   = period;
        this.dataType = id;
    }
    public boolean equals(final Object o)
    {
        if (this==o) return true;
        if (o instanceof PeriodDataDesc)
            {
                final PeriodDataDesc that = (PeriodDataDesc)o;
                return (this.period==that.period) && (this.dataType==that.dataType);
            }
        else
            return false;
    }
    public int hashCode()
    {
        return period.hashCode() + dataType.hashCode();
    }
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        // The period follows the class name with no separator, then a dot and the data type.
        result.append("PeriodDataDesc").append(this.period)
              .append(".").append(this.dataType);
        return result.toString();
    }
}
