package portal.publishers;

/**
 * A record field the client computes itself. Each key is its own instance: two keys built with
 * the same arguments are different fields.
 */
public final class LocalKey implements PublisherKey {

    private final String name;
    private final boolean tracked;

    /**
     * @param tracked       Whether values of the field are written back.
     */
    public LocalKey(boolean tracked) {
        this(null, tracked);
    }

    /**
     * @param name          The name shown for the field.
     * @param tracked       Whether values of the field are written back.
     */
    public LocalKey(String name, boolean tracked) {
        this.name = name;
        this.tracked = tracked;
    }

    public boolean isWritable() {
        return tracked;
    }

    public String toString() {
        return name != null ? name : "LocalKey@" + Integer.toHexString(System.identityHashCode(this));
    }
}
