/*
 * Defines two encoded values, Off as 0 and On as 1, held in constants, and builds a named
 * EnumRegistry over this class.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class PayloadEncryptionMode extends EncodedEnumeration
{
    public static final PayloadEncryptionMode OFF = new PayloadEncryptionMode("Off", 0);
    public static final PayloadEncryptionMode ON = new PayloadEncryptionMode("On", 1);
    /**
     * Both constants are declared above the static block, so by textual initialization order they
     * exist before the registry is created.
     */
    public static final EnumRegistry payloadEncryptionMode;
    private static Class enumType;
    
    private PayloadEncryptionMode(final String name, final int encodedValue, final byte unused) {
        super(name, encodedValue);
    }
    
    /**
     * Package-private constructor for code in this package; the byte in the private form is
     * unused.
     */
    PayloadEncryptionMode(final String name, final int encodedValue) {
        this(name, encodedValue, (byte)0);
    }
    
    static {
        // Resolve the value class once and cache it
        Class enumType2;
        // enumType starts null, so the first initialization caches the array component type,
        // PayloadEncryptionMode.class.
        if ((enumType2 = PayloadEncryptionMode.enumType) == null) {
            enumType2 = new PayloadEncryptionMode[0].getClass().getComponentType();
            enumType = enumType2;
        }
        payloadEncryptionMode = new EnumRegistry("PayloadEncryptionMode", enumType2, new PayloadEncryptionModeFactory());
    }
}
