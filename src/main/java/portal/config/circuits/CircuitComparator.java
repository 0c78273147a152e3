/*
 * Orders table rows by the CircuitRange stored under CircuitAllocator.rangeKey, delegating to
 * CircuitRange.compareTo. The allocator given to the constructors is not kept.
 */
package portal.config.circuits;

import java.util.Comparator;

final class CircuitComparator implements Comparator {
    private CircuitComparator(CircuitAllocator allocator, byte unused) {
    }

    public final int compare(Object o, Object o1) {
        portal.publishers.Row row = (portal.publishers.Row) o;
        portal.publishers.Row row2 = (portal.publishers.Row) o1;
        portal.publishers.Row row1 = row;
        return ((CircuitRange)row.get(CircuitAllocator.rangeKey)).compareTo((CircuitRange)row2.get(CircuitAllocator.rangeKey));
    }

    CircuitComparator(CircuitAllocator allocator) {
        this(allocator, (byte) 0);
    }
}
