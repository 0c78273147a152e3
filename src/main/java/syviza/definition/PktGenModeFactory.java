package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds a PktGenMode value from a name and an integer code.
 */
final class PktGenModeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String s, final int n) {
        return new PktGenMode(s, n);
    }
}
