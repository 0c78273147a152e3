package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Selection key and part definitions.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class StandardDefinitions {
    public static final ObjectDef PART = ObjectDefinitions.getInstance().lookup("PART");
    public static final ObjectDef SELECTION = ObjectDefinitions.getInstance().lookup("SELECTION");

    private StandardDefinitions() {
    }
}
