/*
 * Iterates the integers from the range's _min to _max inclusive, and yields nothing when the range
 * is not valid; for example, 3..5 gives 3, 4, 5.
 */
package portal.config.circuits;

import java.util.Iterator;

import unnamed.CheckBoxSlotSelectorWidget;

final class PortRangeIterator implements Iterator
{
    /**
     * Stays null until the first next call, which tells hasNext to ask for validity instead of
     * comparing with _max.
     */
    private Integer current;
    private PortRange portRange;

    PortRangeIterator(final PortRange range)
    {
        portRange = range;
        current = null;
    }

    public boolean hasNext()
    {
        if (current == null)
            return portRange.isValid();
        else
            return current.intValue() < portRange._max;
    }

    public void remove()
    {
    }

    public Object next()
    {
        if (current == null)
            current = CheckBoxSlotSelectorWidget.boxInteger(portRange._min);
        else
            current = CheckBoxSlotSelectorWidget.boxInteger(current.intValue() + 1);

        return current;
    }
}
