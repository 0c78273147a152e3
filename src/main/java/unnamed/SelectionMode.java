package unnamed;

/**
 * How the selection of a bundle stands: chosen at first, not known, or not available.
 */
public final class SelectionMode {

    /** The mode a bundle starts in. */
    public static final SelectionMode INITIAL = new SelectionMode("INITIAL");
    /** No mode is known. */
    public static final SelectionMode UNSET = new SelectionMode("UNSET");
    /** The bundle cannot be selected. */
    public static final SelectionMode UNAVAILABLE = new SelectionMode("UNAVAILABLE");

    private final String name;

    private SelectionMode(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }
}
