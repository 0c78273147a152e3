package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Mirror mode of a port: ingress, egress or both directions.
 */
public final class MirrorMode extends EncodedEnumeration {
    public static final MirrorMode INGRESS = new MirrorMode("Ingress", 1);
    public static final MirrorMode EGRESS = new MirrorMode("Egress", 2);
    public static final MirrorMode BOTH = new MirrorMode("Both", 3);
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("MirrorMode", MirrorMode.class, new MirrorModeFactory());

    MirrorMode(String name, int code) {
        super(name, code);
    }
}
