package unnamed;

/**
 * The value of a named value is its text.
 */
final class StringPassthrough implements ValueResolver
{
    public final Object resolve(InterfaceType type, String text)
    {
        return text;
    }
}
