package portal.publishers;

/**
 * Tells whether a value is accepted.
 */
public interface ValueFilter
{
    boolean accept(Object value);
}
