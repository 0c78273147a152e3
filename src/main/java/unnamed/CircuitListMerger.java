package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.config.circuits.ConnectionSizes;

/**
 * Merges the connection sizes of two sides into one list: every kind of the first side, then the
 * kinds only the second side has.
 */
public final class CircuitListMerger {
    /** Either list may be null (taken as empty). */
    public final List mergeCircuitLists(List first, List second) {
        final List merged = new ArrayList();
        final Set kinds = new HashSet();
        addNew(first, merged, kinds);
        addNew(second, merged, kinds);
        return merged;
    }

    private static void addNew(List sizes, List merged, Set kinds) {
        if (sizes == null) {
            return;
        }
        for (Iterator it = sizes.iterator(); it.hasNext();) {
            final ConnectionSizes entry = (ConnectionSizes) it.next();
            if (kinds.add(entry.getName())) {
                merged.add(entry);
            }
        }
    }
}
