package wmt.common.components;

/**
 * Two values that are written together, such as the primary and secondary level of one row.
 */
public final class ValuePair
{
    private final Object first;
    private final Object second;

    public ValuePair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }

    public Object getFirst()
    {
        return first;
    }

    public Object getSecond()
    {
        return second;
    }
}
