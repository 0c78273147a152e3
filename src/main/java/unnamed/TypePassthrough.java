package unnamed;

/**
 * The value of a named value is its type.
 */
final class TypePassthrough implements ValueResolver
{
    public final Object resolve(InterfaceType type, String text)
    {
        return type;
    }
}
