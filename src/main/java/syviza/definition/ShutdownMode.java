package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.IndexedValueFactory;

/**
 * Shutdown mode of an LSP port; the values come with the device.
 */
public final class ShutdownMode extends EncodedEnumeration {
    /** Registry of the values; an unknown code gives an "Unknown(code)" value. */
    public static final EnumRegistry TYPE = new EnumRegistry("ShutdownMode", ShutdownMode.class, new Factory());

    ShutdownMode(String name, int code) {
        super(name, code);
    }

    /** Builds ShutdownMode values from a name and a code. */
    private static final class Factory extends IndexedValueFactory {
        public final EncodedEnumeration createValue(final String name, final int code) {
            return new ShutdownMode(name, code);
        }
    }
}
