package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of the port settings and the port diagnostics. Each is looked up by name in the
 * loaded object definitions; a name the device does not know gives a placeholder definition.
 */
public final class DefinitionIds {
    public static final ObjectDef PORT_DESCRIPTION = ObjectDefinitions.getInstance().lookup("PORT_DESCRIPTION", (byte) 20);
    public static final ObjectDef PORT_ENABLED = ObjectDefinitions.getInstance().lookup("PORT_ENABLED");
    public static final ObjectDef PORT_LOCKED = ObjectDefinitions.getInstance().lookup("PORT_LOCKED");
    public static final ObjectDef DIAGNOSTIC_OPTION = ObjectDefinitions.getInstance().lookup("DIAGNOSTIC_OPTION");
    public static final ObjectDef DIAGNOSTIC_REPEAT = ObjectDefinitions.getInstance().lookup("DIAGNOSTIC_REPEAT");
    public static final ObjectDef RUN_DIAGNOSTIC = ObjectDefinitions.getInstance().lookup("RUN_DIAGNOSTIC");

    private DefinitionIds() {
    }
}
