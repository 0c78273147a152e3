package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds an EthernetCePortType from a name and an integer code through the package-level
 * constructor.
 */
final class EthernetCePortTypeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String s, final int n) {
        return new EthernetCePortType(s, n);
    }
}
