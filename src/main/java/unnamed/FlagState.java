package unnamed;

/**
 * The two states of an on/off setting of an item.
 */
public final class FlagState {

    public static final FlagState ON = new FlagState("On");
    public static final FlagState OFF = new FlagState("Off");

    private final String name;

    private FlagState(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
