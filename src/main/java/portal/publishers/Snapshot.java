package portal.publishers;

/**
 * The value and bound state of a publisher at one moment.
 */
public final class Snapshot {

    private final Object value;

    private final boolean bound;

    /**
     * Takes the snapshot now.
     *
     * @param source        The publisher.
     */
    public Snapshot(PublisherSource source) {
        this.bound = source.isBound();
        this.value = source.getValue();
    }

    /** @return The value at the moment of the snapshot. */
    public Object getValue() {
        return value;
    }

    /** @return Whether the publisher was bound at the moment of the snapshot. */
    public boolean isBound() {
        return bound;
    }

    public String toString() {
        return bound ? String.valueOf(value) : "(unbound)";
    }
} //class Snapshot
