/*
 * Creates three packet generator modes with codes 0 to 2 and keeps none in a field. It then builds
 * an EnumRegistry named "PktGenMode" from this class and a PktGenModeFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class PktGenMode extends EncodedEnumeration {
    public static final EnumRegistry type;
    private static Class enumClass;

    private PktGenMode(String name, int value, byte marker) {
        super(name, value);
    }

    PktGenMode(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        new PktGenMode("faces Bobcat switch", 0);
        new PktGenMode("faces TDM bus", 1);
        // Code 2 is the highest code in this set.
        new PktGenMode("invalid/default configuration", 2);
        type = new EnumRegistry("PktGenMode", ((PktGenMode.enumClass == null) ? (PktGenMode.enumClass = new PktGenMode[0].getClass().getComponentType()) : PktGenMode.enumClass), new PktGenModeFactory());
    }
}
