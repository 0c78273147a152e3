package unnamed;

/**
 * Kinds of the entries that a {@link PropertyWriter} lists: a new client window, a recent
 * address, and a protection unit (IDU) item.
 */
public final class LaunchOption {

    public static final LaunchOption NEW = new LaunchOption("NEW");
    public static final LaunchOption RECENT = new LaunchOption("RECENT");
    public static final LaunchOption IDU = new LaunchOption("IDU");

    private final String name;

    private LaunchOption(final String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }
}
