package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

/**
 * Item positions in the list are used as indexes into pendingIndices, so the list order must stay
 * fixed while indexes are queued.
 */
public final class ItemCollection
    extends ModelService
    implements DiagnosticTimerList
{
    final List items = new ArrayList();
    private final ReportDelegate changeListener =
        new ReportDelegate(this);
    /**
     * A sorted set drops duplicate indexes and hands them to the queue in ascending order.
     */
    private final Set pendingIndices = new TreeSet();

    public ItemCollection(NamedStateHolder parent)
    {
        super(parent);
        disable(false);
    }

    public final void addItem(DiagnosticTimer item)
    {
        item.setOwner(changeListener);
        items.add(item);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final DiagnosticTimer getItem(int index)
    {
        return (DiagnosticTimer)items.get(index);
    }

    public final void clear()
    {
        items.clear();
        synchronized (pendingIndices)
        {
            pendingIndices.clear();
        }
    }

    private void queueIndex(DiagnosticTimer item)
    {
        // indexOf uses equals, so an item equal to an earlier one is queued at the earlier
        // position.
        int index = items.indexOf(item);
        if (index == -1)
        {
            // Not in the collection
            assert (false);
            return;
        }
        synchronized (pendingIndices)
        {
            pendingIndices.add(new Integer(index));
        }
    }

    public final void process(RequestQueue queue)
    {
        if (queue == null)
        {
            assert (false);
            return;
        }

        Integer[] values;
        // Copying and clearing under one lock means each index is sent once, even if more are
        // queued concurrently.
        synchronized (pendingIndices)
        {
            // queueIndex adds to this set under the same lock, so an add cannot interleave with the
            // copy and clear here.
            values = (Integer[])pendingIndices.toArray(
                new Integer[pendingIndices.size()]);
            pendingIndices.clear();
        }

        // For example, an item stored at list index 0 is sent as position 1.
        for (int i = 0; i < values.length; i++)
        {
            // Positions are passed one-based.
            queue.enqueue(values[i].intValue() + 1,
                          getItem(values[i].intValue()).getDuration());
        }
    }

    /**
     * Queues the given item and deactivates every other
     * active item.
     */
    static void onItemActivated(ItemCollection collection,
                                DiagnosticTimer item)
    {
        collection.queueIndex(item);
        // Only one item stays active: every other active item is switched off and queued so its
        // new state is sent as well.
        for (int i = 0; i < collection.items.size(); i++)
        {
            DiagnosticTimer other =
                (DiagnosticTimer)collection.items.get(i);
            if (other.isEnabled() && other != item)
            {
                other.reset(false);
                collection.queueIndex(other);
            }
        }
        collection.setChanged(true);
        // An edit, as the other edited models tell it: the session then has edits to write.
        collection.fireModelChange(true);
    }
}
