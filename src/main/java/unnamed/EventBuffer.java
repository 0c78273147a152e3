package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collects entries by priority: {@link #getAllEntries} lists them by ascending priority, and in
 * the order they came within one priority.
 */
final class EventBuffer {
    private final Map queues = new TreeMap();

    /** Adds an entry under its priority. */
    void enqueue(int priority, Object entry) {
        Integer key = Integer.valueOf(priority);
        List queue = (List) queues.get(key);
        if (queue == null) {
            queues.put(key, queue = new ArrayList());
        }
        queue.add(entry);
    }

    /** @return A new list of all entries, by ascending priority. */
    List getAllEntries() {
        List all = new ArrayList();
        for (Iterator i = queues.values().iterator(); i.hasNext();) {
            all.addAll((List) i.next());
        }
        return all;
    }
}
