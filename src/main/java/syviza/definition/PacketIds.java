package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Object queried for the connection state.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class PacketIds {
    public static final ObjectDef STATE_QUERY = ObjectDefinitions.getInstance().lookup("STATE_QUERY");

    private PacketIds() {
    }
}
