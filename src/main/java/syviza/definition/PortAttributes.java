package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * The object definitions of the serial port tables, by name, looked up once in the loaded
 * definitions.
 */
public final class PortAttributes {
    public static final ObjectDef ASYNC_STATUS = lookup("ASYNC_STATUS");
    public static final ObjectDef DISABLED = lookup("DISABLED");
    public static final ObjectDef ENABLED = lookup("ENABLED");
    public static final ObjectDef PORT_ID = lookup("PORT_ID");
    public static final ObjectDef PORT_INFO = lookup("PORT_INFO");
    public static final ObjectDef PORT_STATE = lookup("PORT_STATE");
    public static final ObjectDef QUATERNARY = lookup("QUATERNARY");
    public static final ObjectDef SYNC_MODE = lookup("SYNC_MODE");
    public static final ObjectDef SYNC_SETTING = lookup("SYNC_SETTING");
    public static final ObjectDef SYNC_STATUS = lookup("SYNC_STATUS");
    public static final ObjectDef TERTIARY = lookup("TERTIARY");

    private PortAttributes() {
    }

    private static ObjectDef lookup(String name) {
        return ObjectDefinitions.getInstance().lookup(name);
    }
}
