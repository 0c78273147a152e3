package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds EthernetPortMdiX values from a name and an integer code.
 */
final class EthernetPortMdiXFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new EthernetPortMdiX(name, code);
    }
}
