package unnamed;

/**
 * Joins names onto a path prefix.
 */
public final class PathNames
{
    private PathNames()
    {
    }

    /** The name appended to the prefix; a null name adds nothing. */
    public static String resolve(String prefix, String name)
    {
        return name == null ? prefix : prefix + name;
    }
}
