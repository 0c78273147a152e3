package unnamed;

/**
 * Boxes boolean values into the two shared Boolean instances.
 */
public final class Booleans
{
    private Booleans()
    {
    }

    public static Boolean valueOf(boolean value)
    {
        return value ? Boolean.TRUE : Boolean.FALSE;
    }

    /** Same as {@link #valueOf(boolean)}. */
    public static Boolean toBoolean(boolean value)
    {
        return valueOf(value);
    }

    /** Same as {@link #valueOf(boolean)}. */
    public static Boolean of(boolean value)
    {
        return valueOf(value);
    }

    /** Same as {@link #valueOf(boolean)}. */
    public static Boolean boxBoolean(boolean value)
    {
        return valueOf(value);
    }
}
