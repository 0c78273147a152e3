package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.IndexedValueFactory;

/**
 * Encoding of a channel. DEFAULT stands in for an encoding that is not known.
 */
public final class EncodingDefinition extends EncodedEnumeration {
    public static final EncodingDefinition DEFAULT = new EncodingDefinition("Default", 0);
    /** Registry of the values; an unknown code gives an "Unknown(code)" value. */
    public static final EnumRegistry ENCODINGS = new EnumRegistry("EncodingDefinition", EncodingDefinition.class, new Factory());

    EncodingDefinition(String name, int code) {
        super(name, code);
    }

    /** Builds EncodingDefinition values from a name and a code. */
    private static final class Factory extends IndexedValueFactory {
        public final EncodedEnumeration createValue(final String name, final int code) {
            return new EncodingDefinition(name, code);
        }
    }
}
