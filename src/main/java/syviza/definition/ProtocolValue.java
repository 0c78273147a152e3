package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.IndexedValueFactory;

/**
 * Protocol values shown by the XPIC panel; the values come with the device.
 */
public final class ProtocolValue extends EncodedEnumeration {
    /** Registry of the values; an unknown code gives an "Unknown(code)" value. */
    public static final EnumRegistry VALUES = new EnumRegistry("ProtocolValue", ProtocolValue.class, new Factory());

    ProtocolValue(String name, int code) {
        super(name, code);
    }

    /** Builds ProtocolValue values from a name and a code. */
    private static final class Factory extends IndexedValueFactory {
        public final EncodedEnumeration createValue(final String name, final int code) {
            return new ProtocolValue(name, code);
        }
    }
}
