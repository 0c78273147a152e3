package portal.publishers;

import unnamed.Decimal;

/**
 * Caps numbers at a limit: a larger value reads as the limit.
 */
public final class UpperLimit implements ValueMapping
{
    private final Decimal limit;

    public UpperLimit(double limit)
    {
        this.limit = new Decimal(limit);
    }

    public Object map(Object value)
    {
        return value instanceof Decimal ? Decimal.min((Decimal) value, limit) : value;
    }
}
