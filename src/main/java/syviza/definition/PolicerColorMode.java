/*
 * Defines Blind (code 0) and Aware (code 1) as public static values, then builds an EnumRegistry
 * named "PolicerColorMode" from this class and a PolicerColorModeFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class PolicerColorMode extends EncodedEnumeration {
    public static final PolicerColorMode Blind = new PolicerColorMode("Blind", 0);
    public static final PolicerColorMode Aware = new PolicerColorMode("Aware", 1);
    public static final EnumRegistry type;
    /**
     * Null until the static block caches PolicerColorMode.class in it for the registry.
     */
    private static Class enumClass;

    private PolicerColorMode(String name, int value, byte marker) {
        super(name, value);
    }

    PolicerColorMode(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        type = new EnumRegistry("PolicerColorMode", ((PolicerColorMode.enumClass == null) ? (PolicerColorMode.enumClass = new PolicerColorMode[0].getClass().getComponentType()) : PolicerColorMode.enumClass), new PolicerColorModeFactory());
    }
}
