package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Output source of an NSM tributary; the values come with the device definitions.
 */
public final class NsmTribOutputSource extends EncodedEnumeration {
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("NsmTribOutputSource", NsmTribOutputSource.class, new NsmTribOutputSourceFactory());

    NsmTribOutputSource(String name, int code) {
        super(name, code);
    }
}
