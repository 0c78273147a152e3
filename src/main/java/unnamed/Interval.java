/*
 * Represents a half-open integer range [start, end), with a shared EMPTY instance that marks no
 * range. intersect and restrictTo build new intervals from it, and intersect returns EMPTY when
 * there is nothing left.
 */
package unnamed;

public final class Interval
{
    /**
     * Emptiness is tested by identity against this instance, not by bounds or length.
     */
    public static Interval EMPTY = new Interval();

    private final int start;
    private final int end;

    private Interval()
    {
        this.start = 0;
        this.end = 0;
    }

    public Interval(int min, int max)
    {
        if (min < max)
        {
            this.start = min;
            this.end = max;
        }
        else
        {
            // semantics : invalid ranges -> degenerate range
            this.start = min;
            // For example, Interval(5, 3) and Interval(5, 5) both yield [5, 6).
            this.end = this.start + 1; // include min
        }
    }

    public final int getStart()
    {
        return start;
    }

    public final int getEnd()
    {
        return end;
    }

    /**
      * Returns the length of the range.
     */
    public final int length()
    {
        return end - start;
    }

    public final boolean isNonEmpty()
    {
        return this != EMPTY;
    }

    public final boolean equals(Object b)
    {
        if (!(b instanceof Interval)) return false;
        Interval bl = (Interval) b;
        return (this == bl) || (start == bl.start && end == bl.end);
    }

    public final String toString()
    {
        return "[" + start + "," + end + ")";
    }

    public final Interval intersect(Interval range)
    {
        if (range.isNonEmpty() &&
            this.isNonEmpty())
        {
            int newStart = Math.max (start, range.start);
            int newEnd = Math.min (end, range.end);

            // [2,8) with [5,12) gives [5,8). For [2,4) with [6,9), newStart 6 is not below newEnd
            // 4, so the result is EMPTY.
            return newStart < newEnd ? new Interval(newStart, newEnd)
                                     : EMPTY;
        }
        else return EMPTY;
    }

    public final Interval restrictTo(int minAllowedStart, int minAllowedEnd)
    {
        if (!isNonEmpty()) return EMPTY;

        if (minAllowedStart >= minAllowedEnd) minAllowedEnd = minAllowedStart + 1;
        // Clamps the interval into the allowed bounds while keeping at least one unit. [2,20)
        // restricted to (5,10) gives [5,10). [0,3) gives a = 5 and b = max(3, 6) = 6, so [5,6).
        int a = Math.min (Math.max (start, minAllowedStart), minAllowedEnd - 1);
        int b = Math.max (Math.min (end, minAllowedEnd), minAllowedStart + 1);
        return new Interval(a, b);
    }
}
