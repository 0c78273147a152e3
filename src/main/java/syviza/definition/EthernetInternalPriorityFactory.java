package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds EthernetInternalPriority values from a name and an integer code.
 */
final class EthernetInternalPriorityFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new EthernetInternalPriority(name, code);
    }
}
