package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Plugin and ring lock definitions.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ProtocolIds {
    public static final ObjectDef PLUGIN_ENABLED = ObjectDefinitions.getInstance().lookup("PLUGIN_ENABLED", (byte) 68);
    public static final ObjectDef RING_EAST_LOCK = ObjectDefinitions.getInstance().lookup("RING_EAST_LOCK");
    public static final ObjectDef RING_EAST_LOCK_STATE = ObjectDefinitions.getInstance().lookup("RING_EAST_LOCK_STATE");
    public static final ObjectDef RING_WEST_LOCK = ObjectDefinitions.getInstance().lookup("RING_WEST_LOCK");
    public static final ObjectDef RING_WEST_LOCK_STATE = ObjectDefinitions.getInstance().lookup("RING_WEST_LOCK_STATE");
    public static final ObjectDef TRIBUTARY_DIRECTION = ObjectDefinitions.getInstance().lookup("TRIBUTARY_DIRECTION");

    private ProtocolIds() {
    }
}
