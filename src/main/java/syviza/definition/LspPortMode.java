/*
 * Defines two encoded port modes, Normal as 0 and Degraded as 1, and then builds a named
 * EnumRegistry over this class with its factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class LspPortMode extends EncodedEnumeration
{
    public static final EnumRegistry lspPortMode;
    private static Class enumType;
    
    static {
    	new LspPortMode("Normal", 0);
        new LspPortMode("Degraded", 1);
        // Resolve the value class once and cache it
        Class enumType2;
        // Runs once per class initialization because enumType starts null, and stores
        // LspPortMode.class.
        if ((enumType2 = LspPortMode.enumType) == null) {
            enumType2 = new LspPortMode[0].getClass().getComponentType();
            enumType = enumType2;
        }
        lspPortMode = new EnumRegistry("LspPportMode", enumType2, new LspPortModeFactory());
    }
    
    private LspPortMode(final String name, final int encodedValue, final byte unused) {
        super(name, encodedValue);
    }
    
    /**
     * Package-private entry point that forwards to the private constructor, ignoring its byte
     * argument.
     */
    LspPortMode(final String name, final int encodedValue) {
        this(name, encodedValue, (byte)0);
    }
}
