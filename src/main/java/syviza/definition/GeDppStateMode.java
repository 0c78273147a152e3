package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * State of a GE DPP port; further values come with the device definitions.
 */
public final class GeDppStateMode extends EncodedEnumeration {
    public static final GeDppStateMode OFFLINE = new GeDppStateMode("Offline", 0);
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("GeDppStateMode", GeDppStateMode.class, new GeDppStateModeFactory());

    GeDppStateMode(String name, int code) {
        super(name, code);
    }
}
