/*
 * Creates four modes with codes 0 to 3 and keeps none in a field. It then builds an EnumRegistry
 * named "TcMode" from this class.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class TcMode extends EncodedEnumeration {
    public static final EnumRegistry type;
    private static Class enumClass;

    private TcMode(String name, int value, byte marker) {
        super(name, value);
    }

    TcMode(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        new TcMode("ES_COMPATIBLE", 0);
        new TcMode("RFD", 1);
        new TcMode("RESILIENT", 2);
        new TcMode("AM", 3);
        // The factory given to this registry is a CeTcModeFactory instance.
        type = new EnumRegistry("TcMode", ((TcMode.enumClass == null) ? (TcMode.enumClass = new TcMode[0].getClass().getComponentType()) : TcMode.enumClass), new CeTcModeFactory());
    }
}
