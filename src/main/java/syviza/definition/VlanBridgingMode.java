/*
 * Creates UNAWARE with code 0 and AWARE with code 1, neither kept in a field. It then builds an
 * EnumRegistry named "VlanBridgingMode" from this class and a VlanBridgingModeFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class VlanBridgingMode extends EncodedEnumeration {
    public static final EnumRegistry type;
    private static Class enumClass;

    private VlanBridgingMode(String name, int value, byte marker) {
        super(name, value);
    }

    VlanBridgingMode(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        new VlanBridgingMode("UNAWARE", 0);
        new VlanBridgingMode("AWARE", 1);
        // enumClass is null at this point, so VlanBridgingMode.class is computed and stored.
        type = new EnumRegistry("VlanBridgingMode", ((VlanBridgingMode.enumClass == null) ? (VlanBridgingMode.enumClass = new VlanBridgingMode[0].getClass().getComponentType()) : VlanBridgingMode.enumClass), new VlanBridgingModeFactory());
    }
}
