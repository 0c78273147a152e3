package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds an EthernetCounter value from a name and an integer code.
 */
final class EthernetCounterFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String s, final int n) {
        return new EthernetCounter(s, n);
    }
}
