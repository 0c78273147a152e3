package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds SyncStatus values from a name and an integer code.
 */
final class SyncStatusFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new SyncStatus(name, code);
    }
}
