package unnamed;

import wmt.common.framework.BitRateType;

/**
 * The key of a tributary capacity entry: the tributary type, the bus type it goes through and the
 * transport type. Two keys are equal when all three parts are.
 */
public final class LinkPair
{
    private final BitRateType first;
    private final BitRateType through;
    private final TransportType second;

    public LinkPair(BitRateType first, BitRateType through, TransportType second)
    {
        this.first = first;
        this.through = through;
        this.second = second;
    }

    /** @return The tributary type. */
    public BitRateType getFirst()
    {
        return first;
    }

    /** @return The bus type. */
    public BitRateType getThrough()
    {
        return through;
    }

    /** @return The transport type. */
    public TransportType getSecond()
    {
        return second;
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof LinkPair)) {
            return false;
        }
        LinkPair pair = (LinkPair) other;
        return same(first, pair.first) && same(through, pair.through) && same(second, pair.second);
    }

    private static boolean same(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode()
    {
        return ((first == null ? 0 : first.hashCode()) * 31 + (through == null ? 0 : through.hashCode())) * 31
            + (second == null ? 0 : second.hashCode());
    }

    public String toString()
    {
        return "(" + first + ", " + through + ", " + second + ")";
    }
}
