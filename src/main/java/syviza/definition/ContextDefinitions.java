package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Circuit context definitions.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ContextDefinitions {
    public static final ObjectDef primaryCircuitContext = ObjectDefinitions.getInstance().lookup("PRIMARY_CIRCUIT_CONTEXT");
    public static final ObjectDef secondaryCircuitContext = ObjectDefinitions.getInstance().lookup("SECONDARY_CIRCUIT_CONTEXT");
    public static final ObjectDef circuitContextTable = ObjectDefinitions.getInstance().lookup("CIRCUIT_CONTEXT_TABLE");

    private ContextDefinitions() {
    }
}
