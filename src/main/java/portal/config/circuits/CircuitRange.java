/*
 * Holds an immutable port selection made of a current range, the bounds it must stay inside, a set
 * of unusable ports that may be null, a size cap, an absolute top port number, and a list of
 * priority sizes used for display. Every call that steps, parses, resizes or lengthens the
 * selection builds a new instance and passes on the same cannot-use set and priority list objects.
 * Instances order by their current range alone.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.ReflectionHelper;
import unnamed.SetUtils;
import unnamed.ValueChangeListener2;

public final class CircuitRange
    implements Comparable, ValueChangeListener2
{
    private final PortRange _range;
    private final PortRange _bounds;
    private final Set _cannotUse;
    private final int _maxSize;
    private final int _absoluteMax;
    private final List _prioritySizes;
    /**
     * Empty placeholder whose range is PortRange.NONE, which isValid treats as the invalid
     * selection.
     */
    public static final CircuitRange NONE = new CircuitRange(PortRange.NONE, PortRange.NONE, 0, new HashSet(), 0, new ArrayList());

    public CircuitRange(PortRange range, PortRange bounds, int maxSize, Set cannotUse, int absoluteMax, List prioritySizes)
    {
        _range = range;
        _bounds = bounds;
        _cannotUse = cannotUse;
        _absoluteMax = absoluteMax;
        if(prioritySizes == null)
            prioritySizes = new ArrayList();
        _prioritySizes = prioritySizes;
        // The cap is clamped to the bounds' size, so a requested cap larger than the bounds can
        // hold is cut down to it.
        _maxSize = Math.min(maxSize, bounds.getSize());
        // An empty range skips the check. Otherwise the range must sit inside the bounds, and
        // neither may have its min above its max, or the constructor throws with both ranges in
        // the message.
        if(range.getSize() > 0 && (
                    _range.getMin() < _bounds.getMin() ||
                    _range.getMax() > _bounds.getMax() ||
                    _range.getMin() > _range.getMax() ||
                    _bounds.getMin() > _bounds.getMax()))
            throw new IllegalArgumentException((new StringBuffer()).append("range '").append(_range).append("' not in '").append(_bounds).append("'").toString());
    }

    public CircuitRange getNextValue()
    {
        if(_range.getMax() < _bounds.getMax())
            return new CircuitRange(_range.getNext(), _bounds, _maxSize, _cannotUse, _absoluteMax, _prioritySizes);
        else
            return this;
    }

    public CircuitRange getPreviousValue()
    {
        if(_range.getMin() > _bounds.getMin())
            return new CircuitRange(_range.getPrevious(), _bounds, _maxSize, _cannotUse, _absoluteMax, _prioritySizes);
        else
            return this;
    }

    public CircuitRange parseRange(String val)
    {
        PortRange newRange = PortRange.parseIntegerRange(val);
        if(newRange.getSize() > _maxSize)
            throw new IllegalArgumentException();
        // The rebuild path runs only when three things hold: a cannot-use set exists, the parsed
        // range hits no unusable port outside the current range, and the parsed range lies wholly
        // outside the current bounds. The constructor then rejects it, and the catch picks new
        // bounds. Any other input keeps the current bounds.
        if(_cannotUse != null && !SetUtils.containsAny(getLimitedCannotUse(), newRange.getValues()) && !_bounds.intersects(newRange))
            try
            {
                return new CircuitRange(newRange, _bounds, _maxSize, _cannotUse, _absoluteMax, _prioritySizes);
            }
            catch(IllegalArgumentException e)
            {
                // Outside the current bounds: use the gap between the nearest unusable values as new bounds
                SortedSet before = (new TreeSet(_cannotUse)).headSet(CheckBoxSlotSelectorWidget.boxInteger(newRange.getMin()));
                SortedSet after = (new TreeSet(_cannotUse)).tailSet(CheckBoxSlotSelectorWidget.boxInteger(newRange.getMax()));
                // headSet excludes the range's min. With unusable ports {3, 10}, range 5-6 and
                // absolute max 12, the new bounds are 4-9. With no unusable port below the range,
                // they start at 1.
                int min = before.isEmpty() ? 1 : ((Integer)before.last()).intValue() + 1;
                // The new top is one below the first unusable value at or above the range's max,
                // capped at the absolute maximum.
                int max = Math.min(_absoluteMax, after.isEmpty() ? _absoluteMax : ((Integer)after.first()).intValue() - 1);
                return new CircuitRange(newRange, new PortRange(min, max), _maxSize, _cannotUse, _absoluteMax, _prioritySizes);
            }
        return new CircuitRange(newRange, _bounds, _maxSize, _cannotUse, _absoluteMax, _prioritySizes);
    }

    /**
     * Returns the unusable ports minus those in the current range, so a selection never conflicts
     * with its own ports. A null set gives an empty result.
     */
    public Set getLimitedCannotUse()
    {
        HashSet result = new HashSet();
        if(_cannotUse == null)
            return result;
        result.addAll(_cannotUse);
        result.removeAll(_range.getValues());
        return result;
    }

    public String toDisplayString()
    {
        return _range.toDisplayString(_prioritySizes, 0);
    }

    public String toString()
    {
        return (new StringBuffer()).append(_range).append(" : ").append(_bounds).append(":").append(_maxSize).toString();
    }

    public int getMaxRange()
    {
        return _bounds.getMax();
    }

    public int compareTo(CircuitRange other)
    {
        return _range.compareTo(other._range);
    }

    public int getMin()
    {
        return _range.getMin();
    }

    public int getMax()
    {
        return _range.getMax();
    }

    /**
     * Cuts the range to the size cap from its low end, so range 5-12 with a cap of 4 gives 5-8. A
     * cap of zero or less returns the range unchanged.
     */
    public PortRange getSizedRange()
    {
        if(_maxSize > 0)
            return new PortRange(_range.getMin(), Math.min(_range.getMax(), _range.getMin() + _maxSize - 1));
        else
            return _range;
    }

    public PortRange getRange()
    {
        return _range;
    }

    public boolean isValid()
    {
        return _range != PortRange.NONE;
    }

    @Override
    public boolean equals(Object obj)
    {
        return ReflectionHelper.equalsDeep(this, obj);
    }

    @Override
    public int hashCode()
    {
        return ReflectionHelper.hashCode(this);
    }

    public CircuitRange setRange(PortRange range)
    {
        return new CircuitRange(range, _bounds, _maxSize, _cannotUse, _absoluteMax, _prioritySizes);
    }

    public int getMaxSize()
    {
        return _maxSize;
    }

    public PortRange getBounds()
    {
        return _bounds;
    }

    public boolean follows(CircuitRange other)
    {
        return _range.follows(other._range);
    }

    public Set getCannotUse()
    {
        return _cannotUse;
    }

    /**
     * Returns the bounds plus every gap between unusable ports within 1..absolute max. Bound ports
     * are added to the unusable copy, so no gap overlaps the bounds.
     */
    public SortedSet getVaildRanges()
    {
        SortedSet result = new TreeSet();
        if(!isValid())
            return result;
        result.add(_bounds);
        if(_cannotUse == null)
            return result;
        Set cannotUse = new TreeSet(_cannotUse);
        cannotUse.addAll(_bounds.getValues());
        int cur = 1;
        // With absolute max 10, unusable {4} and bounds 6-7, the scan adds 1-3, 5-5 and 8-10. Port
        // 7 adds nothing because cur has already reached it.
        for(int i = 1; i <= _absoluteMax; i++)
            if(cannotUse.contains(CheckBoxSlotSelectorWidget.boxInteger(i)))
            {
                if(i > cur)
                    result.add(new PortRange(cur, i - 1));
                cur = i + 1;
            }

        if(_absoluteMax >= cur)
            result.add(new PortRange(cur, _absoluteMax));
        return result;
    }

    public int getAbsoluteMax()
    {
        return _absoluteMax;
    }

    public List getPrioritySizes()
    {
        return _prioritySizes;
    }

    /**
     * Moves a range of the same size up to the highest ports and makes it its own bounds. Size 3
     * with absolute max 16 gives 14-16, and min stays between 1 and max.
     */
    public CircuitRange makeLongest()
    {
        if(!isValid())
            return this;
        int max = Math.max(_bounds.getMax(), _absoluteMax);
        int min = Math.min(max, Math.max(1, max - _range.getSize() + 1));
        List newSizes = makeWorstPriorities(min, max);
        PortRange newBounds = new PortRange(min, max);
        return new CircuitRange(newBounds, newBounds, _maxSize, _cannotUse, _absoluteMax, newSizes);
    }

    /**
     * Finds the index of the longest priority name, keeping the first one on ties. Entries two or
     * more before that index get zero, the entry right before it gets max - 1 (zero when max is 1
     * or less), and the rest get max. For three entries, longest at index 1 and max 16, the result
     * is [15, 16, 16].
     */
    private List makeWorstPriorities(int min, int max)
    {
        ArrayList result = new ArrayList();
        int allUp = _prioritySizes.size() <= 0 ? 0 : max;
        int longest = 0;
        String longestStr = "";
        for(int i = 0; i < _prioritySizes.size(); i++)
        {
            String cur = PortRange.getPriorityName(_prioritySizes, i);
            if(longestStr.length() < cur.length())
            {
                longest = i;
                longestStr = cur;
            }
        }

        for(int i = 0; i < _prioritySizes.size(); i++)
            if(i + 1 == longest)
                result.add(CheckBoxSlotSelectorWidget.boxInteger(allUp <= 1 ? 0 : allUp - 1));
            else
            if(i < longest)
                result.add(CheckBoxSlotSelectorWidget.boxInteger(0));
            else
                result.add(CheckBoxSlotSelectorWidget.boxInteger(allUp));

        return result;
    }

    /**
     * The cast makes comparing with anything but a CircuitRange throw ClassCastException.
     */
    public int compareTo(Object other)
    {
        return compareTo((CircuitRange)other);
    }
}
