/*
 * Levelled view over a HistoryBuffer for one numbered slot of an item. Size, indices, elements,
 * level, readiness and observers all delegate to the buffer. The item's cells are paired into
 * CounterRatePair entries that activate, enableAll and disableAll drive together, and the last two
 * pass the same Completion to every pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import portal.publishers.Completion;
import portal.publishers.Publisher;

public final class PublisherSlot
    implements Levelled
{
    private final Completion notifier;
    /**
     * Used only by toString, as the number shown after the label.
     */
    private final int slot;
    private HistoryBuffer delegate;
    /**
     * Holds one CounterRatePair per valued cell; it stays empty when the item has no cell without
     * a value.
     */
    private Collection entries;

    public PublisherSlot(HistoryBuffer buffer, Item item, int slot)
    {
        entries = new ArrayList();
        notifier = new Completion();
        delegate = buffer;
        this.slot = slot;
        buildPairs(item);
    }

    // the cell without a value provides the base publisher that every other cell is merged with
    private void buildPairs(Item item)
    {
        Publisher base = null;
        Iterator cells = item.getCells().iterator();
        do
        {
            if (!cells.hasNext())
                break;
            FormattedValue cell;
            // Only the first cell without a value is used as the base; further such cells
            // are skipped.
            if ((cell = (FormattedValue)cells.next()).getValue() == null)
            {
                base = item.publisherOf(cell);
                break;
            }
        } while (true);
        // With no base cell no pairs are built, so activate only resets the buffer.
        if (base == null)
            return;
        for (Iterator others = item.getCells().iterator();others.hasNext();)
        {
            FormattedValue cell = (FormattedValue)others.next();
            // The base cell's value is null, so it is skipped here and never paired with itself.
            Object value = cell.getValue();
            if (value != null)
                entries.add(new CounterRatePair(delegate, base, item.publisherOf(cell), value, item.getKey()));
        }
    }

    public final int size()
    {
        return delegate.size();
    }

    public final int getStartIndex()
    {
        // The start index comes from the buffer's dropped count, while the end index and size both
        // come from its size.
        return delegate.getDroppedCount();
    }

    public final int getEndIndex()
    {
        return delegate.size();
    }

    public final Object getElement(int index)
    {
        return delegate.get(index);
    }

    public final void addListener(Notifiable listener)
    {
        // A new wrapper is built on each call, but ListenerHandler equality follows the listener,
        // so removeListener with the same listener can match the handler added earlier.
        delegate.addObserver(new ListenerHandler(listener));
    }

    public final void removeListener(Notifiable listener)
    {
        delegate.removeObserver(new ListenerHandler(listener));
    }

    public final boolean isReady()
    {
        return delegate.hasObservers();
    }

    public final int getLevel()
    {
        return delegate.getLevel();
    }

    public final void activate()
    {
        // Resets the buffer first, then activates each pair in the order it was added.
        delegate.reset();
        for (Iterator entryIt = entries.iterator();entryIt.hasNext();((CounterRatePair)entryIt.next()).activate());
    }

    public final void enableAll()
    {
        for (Iterator entryIt = entries.iterator();entryIt.hasNext();((CounterRatePair)entryIt.next()).enable(notifier));
    }

    public final void disableAll()
    {
        for (Iterator entryIt = entries.iterator();entryIt.hasNext();((CounterRatePair)entryIt.next()).disable(notifier));
    }

    public final String toString()
    {
        StringBuffer text = new StringBuffer();
        LocalizedString label = AttributeKeys.LABEL;
        String formatArgs[] = new String[0];
        // Produces the localised label, a space and the slot number.
        return text.append(label.format(false, formatArgs)).append(" ").append(slot).toString();
    }

    /** Tells a listener of every change of the buffer; equal for the same listener. */
    private static final class ListenerHandler implements ChangeHandler
    {
        private final Notifiable listener;

        ListenerHandler(Notifiable listener)
        {
            this.listener = listener;
        }

        public final void handleEvent(NamedEvent event)
        {
            // The event's content is ignored; every event leads to a plain update.
            listener.update();
        }

        public final boolean equals(Object other)
        {
            return other instanceof ListenerHandler && ((ListenerHandler)other).listener.equals(listener);
        }

        public final int hashCode()
        {
            // The hash follows the listener, in line with equals.
            return listener.hashCode();
        }
    }
}
