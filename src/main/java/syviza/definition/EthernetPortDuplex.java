package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * The duplex setting of an Ethernet port (device enumeration ENUM_PORT_DUPLEX): auto-negotiated,
 * half or full, codes 0 to 2.
 */
public final class EthernetPortDuplex extends EncodedEnumeration {
    public static final EthernetPortDuplex AUTO = new EthernetPortDuplex("AUTO", 0);
    public static final EthernetPortDuplex HALF = new EthernetPortDuplex("HALF", 1);
    public static final EthernetPortDuplex FULL = new EthernetPortDuplex("FULL", 2);

    public static final EnumRegistry TYPE = new EnumRegistry("EthernetPortDuplex", EthernetPortDuplex.class, new EthernetPortDuplexFactory());

    EthernetPortDuplex(String name, int code) {
        super(name, code);
    }
}
