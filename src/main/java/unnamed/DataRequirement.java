package unnamed;

/**
 * What a configuration view needs of a channel for the channel to be offered: an outdoor unit,
 * status support, or nothing.
 */
public final class DataRequirement {
    public static final DataRequirement needOdu = new DataRequirement("needOdu");
    public static final DataRequirement needStatus = new DataRequirement("needStatus");
    public static final DataRequirement none = new DataRequirement("none");

    private final String name;

    private DataRequirement(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
