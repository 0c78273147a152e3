package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Flow control setting of an Ethernet port.
 */
public final class FlowControl extends EncodedEnumeration {
    public static final FlowControl DISABLED = new FlowControl("Disabled", 0);
    public static final FlowControl OBEY_AND_GENERATE = new FlowControl("Obey and Generate", 1);
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("FlowControl", FlowControl.class, new FlowControlFactory());

    FlowControl(String name, int code) {
        super(name, code);
    }
}
