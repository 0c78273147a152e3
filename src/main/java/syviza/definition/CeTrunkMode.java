/*
 * Creates three trunk mode values with codes 0, 1 and 3, none kept in a field, then builds an
 * EnumRegistry named "CeTrunkMode" from this class and a CeTrunkModeFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class CeTrunkMode extends EncodedEnumeration {
    public static final EnumRegistry type;
    private static Class enumClass;

    private CeTrunkMode(final String name, final int value, final byte marker) {
        super(name, value);
    }

    CeTrunkMode(final String name, final int value) {
        this(name, value, (byte) 0);
    }

    static {
        new CeTrunkMode("None", 0);
        new CeTrunkMode("Aggregation", 1);
        // No value here uses code 2; "Protected Optical Y" jumps from 1 to 3.
        new CeTrunkMode("Protected Optical Y", 3);
        type = new EnumRegistry("CeTrunkMode", ((CeTrunkMode.enumClass == null) ? (CeTrunkMode.enumClass = new CeTrunkMode[0].getClass().getComponentType()) : CeTrunkMode.enumClass), new CeTrunkModeFactory());
    }
}
