package unnamed;

/**
 * Gives the value of a named value from its type and text.
 */
public interface ValueResolver
{
    Object resolve(InterfaceType type, String text);
}
