package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds NsmClockStatus values from a name and an integer code.
 */
final class NsmClockStatusFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new NsmClockStatus(name, code);
    }
}
