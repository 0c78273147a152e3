/*
 * Defines two mapping modes, ITU-T with code 0 and KLM with code 1, both held in public static
 * fields. It then builds an EnumRegistry named "MuxVirtualMappingMode" with a
 * MuxVirtualMappingModeFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class MuxVirtualMappingMode extends EncodedEnumeration {
    /**
     * Field initializers run before the static block, so both values exist when type is built.
     */
    public static final MuxVirtualMappingMode ItuT = new MuxVirtualMappingMode("ITU-T", 0);
    public static final MuxVirtualMappingMode Klm = new MuxVirtualMappingMode("KLM", 1);
    public static final EnumRegistry type;
    private static Class enumClass;

    private MuxVirtualMappingMode(String name, int value, byte marker) {
        super(name, value);
    }

    MuxVirtualMappingMode(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        type = new EnumRegistry("MuxVirtualMappingMode", ((MuxVirtualMappingMode.enumClass == null) ? (MuxVirtualMappingMode.enumClass = new MuxVirtualMappingMode[0].getClass().getComponentType()) : MuxVirtualMappingMode.enumClass), new MuxVirtualMappingModeFactory());
    }
}
