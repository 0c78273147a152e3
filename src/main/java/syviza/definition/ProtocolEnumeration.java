package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * PRBS test modes of an Ethernet port (ENUM_CE_PRBS_MODE); the values come with the device definitions.
 */
public final class ProtocolEnumeration extends EncodedEnumeration {
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("ProtocolEnumeration", ProtocolEnumeration.class, new ProtocolEnumerationFactory());

    ProtocolEnumeration(String name, int code) {
        super(name, code);
    }
}
