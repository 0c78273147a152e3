package unnamed;

/**
 * Whether a selection bar carries an arrow, and to which side it points.
 */
public final class ArrowDirection extends EnumBase
{
    public static final ArrowDirection none = new ArrowDirection("none", 0);
    public static final ArrowDirection pointLeft = new ArrowDirection("pointLeft", 1);
    public static final ArrowDirection pointRight = new ArrowDirection("pointRight", 2);

    private ArrowDirection(final String name, final int ordinal)
    {
        super(name, ordinal);
    }

    static
    {
        register(new ArrowDirection[] { none, pointLeft, pointRight }, ArrowDirection.class);
    }
}
