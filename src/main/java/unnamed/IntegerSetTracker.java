package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The indexes of a circuit icon's locations in three sets (sessions, framing and codec ports),
 * and a count of alternative sessions.
 */
final class IntegerSetTracker {

    private final Set first = new HashSet();
    private final Set second = new HashSet();
    private final Set third = new HashSet();
    private int counter;

    IntegerSetTracker(CircuitIcon icon) {
    }

    void addFirst(int i) { first.add(IntegerCache.valueOf(i)); }

    void addSecond(int i) { second.add(IntegerCache.valueOf(i)); }

    void addThird(int i) { third.add(IntegerCache.valueOf(i)); }

    boolean containsFirst(int i) { return first.contains(IntegerCache.valueOf(i)); }

    boolean containsSecond(int i) { return second.contains(IntegerCache.valueOf(i)); }

    boolean containsThird(int i) { return third.contains(IntegerCache.valueOf(i)); }

    /** Counts one more alternative session. */
    void increment() { counter++; }

    int getCounter() { return counter; }
}
