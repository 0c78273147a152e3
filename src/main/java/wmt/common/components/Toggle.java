package wmt.common.components;

/**
 * Picks one of the two sides of a paired setting: {@link #ON} the first (primary) side,
 * {@link #OFF} the second.
 */
public final class Toggle {
    /** The first (primary) side. */
    public static final Toggle ON = new Toggle("ON");
    /** The second side. */
    public static final Toggle OFF = new Toggle("OFF");

    private final String name;

    private Toggle(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
