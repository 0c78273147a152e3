package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Transceiver type of the mux; further values come with the device definitions.
 */
public final class MuxTransceiverType extends EncodedEnumeration {
    public static final MuxTransceiverType NONE = new MuxTransceiverType("None", 0);
    public static final MuxTransceiverType OPTICAL_MEDIUM_RANGE = new MuxTransceiverType("Optical Medium Range", 1);
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("MuxTransceiverType", MuxTransceiverType.class, new MuxTransceiverTypeFactory());

    MuxTransceiverType(String name, int code) {
        super(name, code);
    }
}
