/*
 * Defines five port type values with codes 0 to 4, each held in a public static field, then builds
 * an EnumRegistry named "EthernetCePortType" from this class and an EthernetCePortTypeFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EthernetCePortType extends EncodedEnumeration {
    /**
     * These field initializers run in textual order before the static block, so all five values
     * exist before type is assigned.
     */
    public static final EthernetCePortType NotAvailable = new EthernetCePortType("Not Available", 0);
    public static final EthernetCePortType Electrical = new EthernetCePortType("Electrical", 1);
    public static final EthernetCePortType FlxLnk = new EthernetCePortType("Flx Lnk", 2);
    public static final EthernetCePortType TcGiga = new EthernetCePortType("TC Giga", 3);
    public static final EthernetCePortType TcFlxLnk = new EthernetCePortType("TC Flx Lnk", 4);
    public static final EnumRegistry type;
    /**
     * Null until the static block stores EthernetCePortType.class here.
     */
    private static Class enumClass;

    private EthernetCePortType(String name, int value, byte marker) {
        super(name, value);
    }

    EthernetCePortType(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        type = new EnumRegistry("EthernetCePortType", ((EthernetCePortType.enumClass == null) ? (EthernetCePortType.enumClass = new EthernetCePortType[0].getClass().getComponentType()) : EthernetCePortType.enumClass), new EthernetCePortTypeFactory());
    }
}
