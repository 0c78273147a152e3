package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Factory that makes PayloadEncryptionScheme values from a name and encoding.
 */
final class PayloadEncryptionSchemeFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new PayloadEncryptionScheme(name, encodedValue);
    }
}
