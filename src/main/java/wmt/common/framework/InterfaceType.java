package wmt.common.framework;

/**
 * How a set of interfaces is shown: as a table, or laid out by physical location.
 */
public final class InterfaceType {
    /** One row an interface. */
    public static final InterfaceType TABLE = new InterfaceType("TABLE");
    /** Laid out as the interfaces sit in the terminal. */
    public static final InterfaceType LOCATION_VIEW = new InterfaceType("LOCATION_VIEW");

    private final String name;

    private InterfaceType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
