/*
 * Matches a value equal to the source publisher's value, read again on every call; a null value
 * throws.
 */
package portal.publishers;

final class EqualsMatcher implements ValueMatcher
{
    private Publisher source;

    EqualsMatcher(Publisher source)
    {
        this.source = source;
    }

    @Override
    public final boolean matches(Object value)
    {
        return value.equals(source.getValue());
    }
}
