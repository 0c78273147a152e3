package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;

/**
 * An immutable range of consecutive port (or channel) numbers from min to max, both included.
 * A range whose min is above its max is empty; {@link #NONE} is the empty range. Ranges show as
 * "5" or "5-8"; lists of ranges as "1-3,7".
 */
public final class PortRange implements Comparable, Iterable
{
    /** The empty range. */
    public static final PortRange NONE = new PortRange(0, -1);

    final int _min;
    final int _max;

    /** A range of the one port given. */
    public PortRange(int port)
    {
        this(port, port);
    }

    public PortRange(int min, int max)
    {
        _min = min;
        _max = max;
    }

    public int getMin()
    {
        return _min;
    }

    public int getMax()
    {
        return _max;
    }

    /** True unless the range is empty. */
    public boolean isValid()
    {
        return _min <= _max;
    }

    /** The number of ports in the range; 0 for an empty range. */
    public int getSize()
    {
        return isValid() ? _max - _min + 1 : 0;
    }

    public boolean contains(int port)
    {
        return port >= _min && port <= _max;
    }

    /** True if every port of the given non-empty range lies in this range. */
    public boolean contains(PortRange other)
    {
        return other.isValid() && other._min >= _min && other._max <= _max;
    }

    /** True if any of the given Integer values lies in this range. */
    public boolean containsAny(java.util.Set values)
    {
        for (Iterator it = values.iterator(); it.hasNext();)
        {
            if (contains(((Integer) it.next()).intValue()))
                return true;
        }
        return false;
    }

    /** True if the two ranges share at least one port. */
    public boolean intersects(PortRange other)
    {
        return isValid() && other.isValid() && _min <= other._max && other._min <= _max;
    }

    /** Same as {@link #intersects(PortRange)}. */
    public boolean overlaps(PortRange other)
    {
        return intersects(other);
    }

    /** True if this range starts right after the end of the other, e.g. 5-6 follows 1-4. */
    public boolean follows(PortRange other)
    {
        return _min == other._max + 1;
    }

    /** This range moved by the given number of ports. */
    public PortRange add(int offset)
    {
        return new PortRange(_min + offset, _max + offset);
    }

    /** This range with minOffset added to its min and maxOffset added to its max. */
    public PortRange add(int minOffset, int maxOffset)
    {
        return new PortRange(_min + minOffset, _max + maxOffset);
    }

    /** The range moved up by one port. */
    public PortRange getNext()
    {
        return add(1);
    }

    /** The range moved down by one port. */
    public PortRange getPrevious()
    {
        return add(-1);
    }

    /** The first size ports of this range, e.g. 5-12 with size 3 gives 5-7. */
    public PortRange fromMin(int size)
    {
        return new PortRange(_min, _min + size - 1);
    }

    /** The ports of this range from the given start on, e.g. 5-10 from 9 gives 9-10. */
    public PortRange newStart(int start)
    {
        return new PortRange(start, _max);
    }

    /**
     * Splits the range after the port at the given index: index 0 of 1-4 gives 1 and 2-4.
     *
     * @return a pair of the two ranges
     */
    public Pair split(int index)
    {
        return Pair.create(new PortRange(_min, _min + index), new PortRange(_min + index + 1, _max));
    }

    /** The ports of the range as a sorted set of Integers. */
    public SortedSet getValues()
    {
        SortedSet values = new TreeSet();
        for (int i = _min; i <= _max; i++)
            values.add(CheckBoxSlotSelectorWidget.boxInteger(i));
        return values;
    }

    /** Iterates the ports of the range as Integers, from min up. */
    public Iterator iterator()
    {
        return new PortRangeIterator(this);
    }

    /** The range as shown to the user, e.g. "5-8" or "5". */
    public String getDisplayString()
    {
        return toDisplayString();
    }

    public String toDisplayString()
    {
        return format(_min, _max);
    }

    /**
     * The range split at the priority boundaries and shown with the given offset added, e.g.
     * 3-10 with sizes [4, 12] gives "3-4,5-10".
     *
     * @param prioritySizes the Integer top port of each priority, in rising order
     */
    public String toDisplayString(List prioritySizes, int offset)
    {
        if (prioritySizes == null || prioritySizes.isEmpty() || !isValid())
            return add(offset).toDisplayString();
        List parts = new ArrayList();
        int start = _min;
        for (int i = 0; i < prioritySizes.size() && start <= _max; i++)
        {
            int top = ((Integer) prioritySizes.get(i)).intValue();
            if (top >= start)
            {
                int end = Math.min(top, _max);
                parts.add(new PortRange(start, end).add(offset));
                start = end + 1;
            }
        }
        if (start <= _max)
            parts.add(new PortRange(start, _max).add(offset));
        return listToString(parts, 0);
    }

    /**
     * The ports of the priority at the given index, shown as a range: priority i holds the ports
     * above the previous priority's top up to its own top.
     */
    public static String getPriorityName(List prioritySizes, int index)
    {
        int top = ((Integer) prioritySizes.get(index)).intValue();
        int bottom = index == 0 ? 1 : ((Integer) prioritySizes.get(index - 1)).intValue() + 1;
        return format(bottom, top);
    }

    private static String format(int min, int max)
    {
        if (min > max)
            return "";
        if (min == max)
            return String.valueOf(min);
        return new StringBuffer().append(min).append("-").append(max).toString();
    }

    /**
     * Parses "5" or "5-8" (blanks allowed).
     *
     * @throws NumberFormatException if the text is not such a range
     */
    public static PortRange parseIntegerRange(String text)
    {
        String value = text.trim();
        int dash = value.indexOf('-', 1);
        if (dash < 0)
            return new PortRange(Integer.parseInt(value));
        return new PortRange(Integer.parseInt(value.substring(0, dash).trim()),
                Integer.parseInt(value.substring(dash + 1).trim()));
    }

    /**
     * Parses a comma separated list of ranges, e.g. "1-3,7", taking offset off every value.
     *
     * @return the ranges, sorted
     */
    public static SortedSet createRanges(String text, int offset)
    {
        SortedSet ranges = new TreeSet();
        StringTokenizer tokens = new StringTokenizer(text, ",");
        while (tokens.hasMoreTokens())
        {
            String token = tokens.nextToken().trim();
            if (token.length() > 0)
                ranges.add(parseIntegerRange(token).add(-offset));
        }
        return ranges;
    }

    /** Shows the ranges comma separated, adding offset to every value; the inverse of createRanges. */
    public static String listToString(java.util.Collection ranges, int offset)
    {
        StringBuffer text = new StringBuffer();
        for (Iterator it = ranges.iterator(); it.hasNext();)
        {
            if (text.length() > 0)
                text.append(",");
            text.append(((PortRange) it.next()).add(offset).toDisplayString());
        }
        return text.toString();
    }

    /** The number of ports in all the ranges together. */
    public static int totalSize(java.util.Collection ranges)
    {
        int size = 0;
        for (Iterator it = ranges.iterator(); it.hasNext();)
            size += ((PortRange) it.next()).getSize();
        return size;
    }

    /**
     * Merges overlapping and touching ranges, e.g. 1-3, 4-5 and 9 give 1-5 and 9.
     *
     * @return the merged ranges, sorted
     */
    public static List join(List ranges)
    {
        List sorted = new ArrayList();
        for (Iterator it = ranges.iterator(); it.hasNext();)
        {
            PortRange range = (PortRange) it.next();
            if (range.isValid())
                sorted.add(range);
        }
        Collections.sort(sorted);
        List result = new ArrayList();
        PortRange current = null;
        for (Iterator it = sorted.iterator(); it.hasNext();)
        {
            PortRange range = (PortRange) it.next();
            if (current != null && range._min <= current._max + 1)
            {
                current = new PortRange(current._min, Math.max(current._max, range._max));
            }
            else
            {
                if (current != null)
                    result.add(current);
                current = range;
            }
        }
        if (current != null)
            result.add(current);
        return result;
    }

    /** Orders by min, then by max. */
    public int compareTo(PortRange other)
    {
        if (_min != other._min)
            return _min < other._min ? -1 : 1;
        if (_max != other._max)
            return _max < other._max ? -1 : 1;
        return 0;
    }

    public int compareTo(Object other)
    {
        return compareTo((PortRange) other);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof PortRange))
            return false;
        PortRange other = (PortRange) obj;
        return _min == other._min && _max == other._max;
    }

    public int hashCode()
    {
        return _min * 31 + _max;
    }

    public String toString()
    {
        return toDisplayString();
    }
}
