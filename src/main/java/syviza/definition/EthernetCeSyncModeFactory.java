/*
 * Returns a new EthernetCeSyncMode built from the name and code passed to each createValue call.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class EthernetCeSyncModeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new EthernetCeSyncMode(name, code);
    }
}
