package portal.publishers;

import unnamed.Applicability;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Accepts the values of an enumeration: its entries, or a code that one of them has.
 */
public class AllowedValues implements Applicability {
    private final EnumRegistry registry;

    public AllowedValues(EnumRegistry registry) {
        this.registry = registry;
    }

    public boolean applies(Object value) {
        if (value instanceof EncodedEnumeration) {
            return registry.getValues().contains(value);
        }
        if (value instanceof Number) {
            try {
                registry.lookupByCode(((Number) value).intValue());
                return true;
            } catch (unnamed.UnknownMibEncodingException e) {
                return false;
            }
        }
        return false;
    }
}
