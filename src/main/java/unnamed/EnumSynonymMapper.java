package unnamed;

import wmt.common.framework.ContextId;

/**
 * A converter that reads the IDU name as the terminal and writes the
 * terminal with the IDU name.
 */
public final class EnumSynonymMapper extends AddressConverter {

    public EnumSynonymMapper(ContextId type) {
        super(type);
    }

    public final ContextId parse(String name) {
        ContextId result;
        // Reading the IDU name yields TERMINAL, and writing TERMINAL yields the IDU name. So that
        // name round-trips, and TERMINAL is never written under its own name.
        result = super.parse(name);

        if (result == ContextId.IDU) {
            // the IDU is handled as the terminal
            result = ContextId.TERMINAL;
        }
        return result;
    }

    public final String toName(ContextId type) {
        String result;
        if (type == ContextId.TERMINAL) {
            result = ContextId.IDU.getName();
        }
        else {
            result = super.toName(type);
        }
        return result;
    }
}
