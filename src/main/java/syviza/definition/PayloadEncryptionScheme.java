package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Payload encryption schemes; the values come with the device definitions.
 */
public final class PayloadEncryptionScheme extends EncodedEnumeration {
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("PayloadEncryptionScheme", PayloadEncryptionScheme.class, new PayloadEncryptionSchemeFactory());

    PayloadEncryptionScheme(String name, int code) {
        super(name, code);
    }
}
