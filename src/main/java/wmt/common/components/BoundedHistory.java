/*
 * Keeps TimelinePeriod entries in insertion order and evicts from the front once a fixed capacity
 * is exceeded, so it always holds the most recent entries; the constructor's assertion expects a
 * positive capacity.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

final class BoundedHistory {
    
    private final int capacity;
    
    private final List items = new ArrayList();

    public BoundedHistory(int capacity) {
        assert capacity > 0;
        this.capacity = capacity;
    }

    // Drops the oldest entries beyond capacity and returns how many were dropped
    public final int push(TimelinePeriod entry) {
        items.add(entry);
        int removed = 0;
        // Removes from index 0 until the size is back at capacity, counting each removal; e.g.
        // with capacity 3 and three items, a push makes four, one removal follows and 1 is
        // returned.
        for (; size() > capacity; ++removed) {
            items.remove(0);
        }
        return removed;
    }

    public final TimelinePeriod get(int index) {
        // An index outside 0 to size-1 yields null instead of throwing.
        if (index < 0 || index >= size()) {
            return null;
        }
        return (TimelinePeriod) items.get(index);
    }

    public final List subList(int start, int end) {
        // Returns a new list, so later pushes or evictions do not change what the caller received.
        return new ArrayList(items.subList(start, end));
    }

    public final int size() {
        return items.size();
    }

    public final void clear() {
        items.clear();
    }

    public final int getCapacity() {
        return capacity;
    }
}
