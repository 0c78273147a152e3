package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.ObjectDefinitions;

/**
 * What an Ethernet port is used for (device enumeration ENUM_CE_PORT_USE), with codes 0 to 8 in
 * the order below; also the definitions of the port number, detail and status read per port.
 */
public final class EthernetPortUse extends EncodedEnumeration {
    public static final EthernetPortUse DISABLED = new EthernetPortUse("DISABLED", 0);
    public static final EthernetPortUse NORMAL = new EthernetPortUse("NORMAL", 1);
    public static final EthernetPortUse IN_USE = new EthernetPortUse("IN_USE", 2);
    public static final EthernetPortUse OPTICAL_Y = new EthernetPortUse("OPTICAL_Y", 3);
    public static final EthernetPortUse DPP = new EthernetPortUse("DPP", 4);
    public static final EthernetPortUse SHARED = new EthernetPortUse("SHARED", 5);
    public static final EthernetPortUse L1LA = new EthernetPortUse("L1LA", 6);
    public static final EthernetPortUse CASCADE = new EthernetPortUse("CASCADE", 7);
    public static final EthernetPortUse TRUNK = new EthernetPortUse("TRUNK", 8);

    public static final EnumRegistry TYPE = new EnumRegistry("EthernetPortUse", EthernetPortUse.class, new EthernetPortUseFactory());

    public static final ObjectDef PORT_NUMBER = ObjectDefinitions.getInstance().lookup("PORT_NUMBER");
    public static final ObjectDef NUMBERED_PORT = ObjectDefinitions.getInstance().lookup("NUMBERED_PORT");
    public static final ObjectDef INDEXED_PORT = ObjectDefinitions.getInstance().lookup("INDEXED_PORT");
    public static final ObjectDef PORT_DETAIL = ObjectDefinitions.getInstance().lookup("PORT_DETAIL");
    public static final ObjectDef PORT_STATUS = ObjectDefinitions.getInstance().lookup("PORT_STATUS");

    EthernetPortUse(String name, int code) {
        super(name, code);
    }
}
