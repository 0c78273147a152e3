package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds PayloadEncryptionMode values from a name and an integer code.
 */
final class PayloadEncryptionModeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new PayloadEncryptionMode(name, code);
    }
}
