package wmt.common.framework;

/**
 * An option a feature can be set to; DEFAULT is used when no listed option is chosen.
 */
public final class Option {
    public static final Option DEFAULT = new Option("DEFAULT");

    private final String name;

    public Option(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }
}
