package unnamed;

import java.util.Comparator;

import portal.publishers.Row;

/**
 * Orders circuit rows by their first circuit number.
 */
final class CircuitRowComparator implements Comparator {
    CircuitRowComparator(CircuitRangeRowProvider provider) {
    }

    public final int compare(Object first, Object second) {
        final int a = ((Integer) ((Row) first).get(CircuitRangeRowProvider.minValueKey)).intValue();
        final int b = ((Integer) ((Row) second).get(CircuitRangeRowProvider.minValueKey)).intValue();
        return a < b ? -1 : a == b ? 0 : 1;
    }
}
