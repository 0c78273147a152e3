package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Extra port count column of a circuit.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ProtocolColumns {
    public static final ObjectDef ADDITIONAL_PORTS = ObjectDefinitions.getInstance().lookup("ADDITIONAL_PORTS");

    private ProtocolColumns() {
    }
}
