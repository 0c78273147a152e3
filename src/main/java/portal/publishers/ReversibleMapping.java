package portal.publishers;

/**
 * A mapping with a way back from the mapped value.
 */
public interface ReversibleMapping extends ValueMapper
{
    /** @return The value that maps to the given one. */
    Object toFlag(Object value);
}
