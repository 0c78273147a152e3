/*
 * Creates NONE, CLKIN and CLKOUT with codes 0, 1 and 2 and keeps none in a field. It then builds
 * an EnumRegistry named "SyncEth" with a SyncEthFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class SyncEth extends EncodedEnumeration {
    public static final EnumRegistry type;
    private static Class enumClass;

    private SyncEth(String name, int value, byte marker) {
        super(name, value);
    }

    SyncEth(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        new SyncEth("NONE", 0);
        new SyncEth("CLKIN", 1);
        new SyncEth("CLKOUT", 2);
        // Runs after all three constructions above, so type is assigned last.
        type = new EnumRegistry("SyncEth", ((SyncEth.enumClass == null) ? (SyncEth.enumClass = new SyncEth[0].getClass().getComponentType()) : SyncEth.enumClass), new SyncEthFactory());
    }
}
