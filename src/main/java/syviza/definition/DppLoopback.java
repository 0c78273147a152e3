package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Ethernet loopback modes of a DPP port; the values come with the device definitions.
 */
public final class DppLoopback extends EncodedEnumeration {
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("DppLoopback", DppLoopback.class, new EthLoopbackFactory());

    DppLoopback(String name, int code) {
        super(name, code);
    }
}
