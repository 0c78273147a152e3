package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds SyncEth values from a name and an integer code.
 */
final class SyncEthFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new SyncEth(name, code);
    }
}
