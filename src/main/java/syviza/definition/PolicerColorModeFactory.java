package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds PolicerColorMode values from a name and an integer code.
 */
final class PolicerColorModeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new PolicerColorMode(name, code);
    }
}
