/*
 * Offers a read-only view of the source items that lie between a lower and an upper bound under a
 * comparator, both bounds included. The filtered list lives in a FlagPublisher bound to the two
 * bounds and the source; access$700 rebuilds it when all three are loaded and invalidates it
 * otherwise. Reads, counts and state all come from that publisher's list, and writes are refused.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

public final class SublistTable implements DescribedTreeNode, IndexedList
{
    final FlagPublisher state = new FlagPublisher();
    final Comparator comparator;
    final Publisher lowerBound;
    final Publisher upperBound;
    final IndexedList source;

    public SublistTable(Comparator comparator, Publisher lowerBound,
        Publisher upperBound, IndexedList source)
    {
        this.comparator = comparator;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.source = source;
        // The bounds and the source are all dependencies, so a change to any of them concerns
        // SublistUpdater.
        state.bind(new Dependency[] {lowerBound, upperBound, source},
            new SublistUpdater(this));
    }

    @Override
    public final Object getValue(int index)
    {
        // The index is checked only by the list: an index at or past the filtered count throws
        // IndexOutOfBoundsException.
        return ((List)state.getValue()).get(index);
    }

    @Override
    public final boolean setValue(int index, Object value)
    {
        // Writes are refused: an AssertionError with assertions enabled, otherwise false with
        // nothing changed.
        assert false;
        return false;
    }

    @Override
    public final int getRowCount()
    {
        return ((List)state.getValue()).size();
    }

    @Override
    public final boolean isLoaded()
    {
        return state.isLoaded();
    }

    @Override
    public final boolean isComplete()
    {
        return state.isFullyLoaded();
    }

    @Override
    public final Diagnostics getState()
    {
        return state.getState();
    }

    @Override
    public final void addListener(Notifiable listener)
    {
        state.addListener(listener);
    }

    @Override
    public final void removeListener(Notifiable listener)
    {
        state.removeListener(listener);
    }

    @Override
    public final boolean isStale()
    {
        return state.isStale();
    }

    @Override
    public final Object[] getChildren()
    {
        return state.getChildren();
    }

    @Override
    public final String getDescription()
    {
        return "Sublist:";
    }

    static void access$700(SublistTable sublist)
    {
        if (sublist.state.dependenciesLoaded())
        {
            // Each bound is read once per rebuild and reused for every item.
            Object lowerBound = sublist.lowerBound.getValue();
            Object upperBound = sublist.upperBound.getValue();
            List list = new ArrayList();

            for (int i = 0; i < sublist.source.getRowCount(); i++)
            {
                Object item = sublist.source.getValue(i);

                // Both ends are inclusive and source order is kept: bounds 2 and 5 over items 1,
                // 2, 5, 7 give [2, 5]; a lower bound above the upper one gives an empty list.
                if (sublist.comparator.compare(lowerBound, item) <= 0
                    && sublist.comparator.compare(upperBound, item) >= 0)
                {
                    list.add(item);
                }
            }

            // A whole new list replaces the previous one rather than editing it.
            sublist.state.setValue(list);
        }
        else
        {
            sublist.state.invalidate();
        }
    }
}
