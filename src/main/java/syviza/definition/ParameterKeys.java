package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Columns of a connection entry.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ParameterKeys {
    public static final ObjectDef ENABLED = ObjectDefinitions.getInstance().lookup("ENABLED", (byte) 68);
    public static final ObjectDef LOCAL_ENDPOINT = ObjectDefinitions.getInstance().lookup("LOCAL_ENDPOINT");
    public static final ObjectDef REMOTE_ENDPOINT = ObjectDefinitions.getInstance().lookup("REMOTE_ENDPOINT");

    private ParameterKeys() {
    }
}
