package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Action a policer takes on yellow or red frames.
 */
public final class PolicerCmd extends EncodedEnumeration {
    public static final PolicerCmd NO_CHANGE = new PolicerCmd("No Change", 0);
    public static final PolicerCmd DROP = new PolicerCmd("Drop", 1);
    /** Registry of the values, named in the definitions as the enumeration type. */
    public static final EnumRegistry TYPE = new EnumRegistry("PolicerCmd", PolicerCmd.class, new PolicerCmdFactory());

    PolicerCmd(String name, int code) {
        super(name, code);
    }
}
