package unnamed;

import java.util.Arrays;

/**
 * The identity of an event row: priority, event and start time (year, month, day, hour, minute,
 * second, zone offset). Rows with equal keys are duplicates.
 */
final class CompositeKey {
    private final Object[] parts;

    CompositeKey(SnmpInterfaceTable owner, int priority, Object eventId, int year, int month, int day, int hour,
            int minute, int second, int zoneOffset) {
        parts = new Object[] { Integer.valueOf(priority), eventId, Integer.valueOf(year), Integer.valueOf(month),
            Integer.valueOf(day), Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second),
            Integer.valueOf(zoneOffset) };
    }

    public final boolean equals(Object other) {
        return other instanceof CompositeKey && Arrays.equals(parts, ((CompositeKey) other).parts);
    }

    public final int hashCode() {
        return Arrays.hashCode(parts);
    }
}
