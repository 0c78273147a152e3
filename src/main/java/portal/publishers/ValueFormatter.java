package portal.publishers;

/**
 * Formats a value for display.
 */
public interface ValueFormatter
{
    Object format(Object value);
}
