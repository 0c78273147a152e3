package unnamed;

/**
 * Special object used to indicate an empty value.
 */
public final class EmptyMarker
{
    /**
     * Diagnostic string.
     *
     * @return "EMPTY_VALUE"
     */
    public final String toString()
    {
        // Used only for diagnostics such as logging.
        return "EMPTY_VALUE";
    }
}
