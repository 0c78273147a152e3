package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Active alarm table.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class TableIds {
    public static final ObjectDef ACTIVE_ALARMS = ObjectDefinitions.getInstance().lookup("ACTIVE_ALARMS", (byte) 4);

    private TableIds() {
    }
}
