/*
 * Enum-style constants TOP, BOTTOM, LEFT and RIGHT with ordinals 0 to 3, the only instances, since
 * the constructor is private.
 */
package unnamed;

public final class Side extends EnumBase {
    public static final Side TOP = new Side("TOP", 0);
    public static final Side BOTTOM = new Side("BOTTOM", 1);
    public static final Side LEFT = new Side("LEFT", 2);
    public static final Side RIGHT = new Side("RIGHT", 3);

    static {
        Side[] values = new Side[]{TOP, BOTTOM, LEFT, RIGHT};
        // Registers a copy of the values with EnumBase under the Side class.
        registerValues(values.clone(), Side.class);
    }

    private Side(String name, int ordinal) {
        super(name, ordinal);
    }
}
