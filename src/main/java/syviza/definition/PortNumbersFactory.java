package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds a PortNumbers value from a name and an integer code.
 */
final class PortNumbersFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String s, final int n) {
        return new PortNumbers(s, n);
    }
}
