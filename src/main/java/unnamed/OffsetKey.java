package unnamed;

import unnamed.Endpoint;

/**
 * Key of the offset table: whether the standard is ETSI, and the two endpoints in order.
 */
final class OffsetKey {
    private final boolean etsi;
    private final Endpoint first;
    private final Endpoint second;

    OffsetKey(boolean etsi, Endpoint first, Endpoint second) {
        this.etsi = etsi;
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof OffsetKey)) {
            return false;
        }
        OffsetKey other = (OffsetKey) o;
        return etsi == other.etsi && equal(first, other.first) && equal(second, other.second);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public final int hashCode() {
        return (etsi ? 1 : 0) + 31 * (first == null ? 0 : first.hashCode()) + 961 * (second == null ? 0 : second.hashCode());
    }

    public final String toString() {
        return (etsi ? "etsi " : "ansi ") + first + " " + second;
    }
}
