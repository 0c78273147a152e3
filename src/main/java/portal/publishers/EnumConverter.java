package portal.publishers;

import unnamed.Decimal;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Converts the codes of an enumeration to its entries and back: a number becomes the entry with
 * that code (an unknown code gives the registry's entry for it); an entry, itself a number, is
 * written back as it is.
 */
public final class EnumConverter implements Converter
{
    private final EnumRegistry registry;

    public EnumConverter(EnumRegistry registry)
    {
        this.registry = registry;
    }

    public final Object map(Object value)
    {
        if (value == null || value instanceof EncodedEnumeration) {
            return value;
        }
        return registry.lookupOrInvalid(((Number) value).intValue());
    }

    public final Object inverse(Object value)
    {
        return value instanceof EncodedEnumeration || value == null ? value
            : new Decimal(((Number) value).doubleValue());
    }
}
