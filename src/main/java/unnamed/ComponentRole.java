package unnamed;

/**
 * The side of a protected pair a component plays: primary or secondary.
 */
public final class ComponentRole {
    public static final ComponentRole PRIMARY = new ComponentRole("PRIMARY");
    public static final ComponentRole SECONDARY = new ComponentRole("SECONDARY");

    private final String name;

    private ComponentRole(String name) {
        this.name = name;
    }

    public final boolean isPrimary() {
        return this == PRIMARY;
    }

    public final String toString() {
        return name;
    }
}
