package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Utility class forming a <code>List</code>-based multimap.
 */
public final class ListMultiMap {
    /**
     * Maps each context key to its own ArrayList of elements; a list is created only on the first
     * add for that key.
     */
    private HashMap map = new HashMap();

    /**
     * Adds an <code>Object</code> to the specified context.
     * @param context a <code>Object</code> value
     * @param elem a <code>Object</code> value
     */
    public final void add(Object context, Object elem) {
        List list;
        if ((list = (List) map.get(context)) == null) {
            // A missing key gets a new empty list first, so the add below always has a list to
            // append to.
            map.put(context, list = new ArrayList());
        }
        list.add(elem);
    }

    /**
     * Removes the given <code>Object</code> from the specified context.
     * @param context a <code>Object</code> value
     * @param elem a <code>Object</code> value
     */
    public final void remove(Object context, Object elem) {
        List list;
        if ((list = (List) map.get(context)) != null) {
            // Removes only the first equal element; an empty list stays mapped, so get then
            // returns an empty list, not null.
            list.remove(elem);
        }
    }

    /**
     * Returns the elements in the specified context, or <code>null</code> if there are none.
     * @param context a <code>Object</code> value
     * @return a <code>List</code> value
     */
    public final List get(Object context) {
        List list;
        if ((list = (List) map.get(context)) != null) {
            // Callers get a read-only view; later adds to this context still show through it.
            return Collections.unmodifiableList(list);
        } else {
            return null;
        }
    }

    /**
     * Clears this multimap.
     */
    public final void clear() {
        map.clear();
    }
}
