package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds SyncPort values from a name and an integer code.
 */
final class SyncPortFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new SyncPort(name, code);
    }
}
