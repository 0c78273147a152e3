package unnamed;

import portal.publishers.ValueMapping;

/**
 * Maps a value kind to a flag that is true for the simple kind.
 */
final class SimpleKindFilter implements ValueMapping
{
    public final Object map(final Object value)
    {
        // Only the SIMPLE kind maps to true.
        return Booleans.toBoolean(((ValueKind) value) == ValueKind.SIMPLE);
    }
}
