/*
 * Comparator that treats all objects as equal, always reports descending, and ignores requests to
 * change direction.
 */
package portal.publishers;

import unnamed.AscendingComparator;

final class NullComparator implements AscendingComparator {
    public final boolean isAscending() {
        return false;
    }

    public final AscendingComparator setAscending(final boolean _ascending) {
        return(this);
    }

    public final int compare(Object o1, Object o2) {
        return 0;
    }
}
