package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Capacity and modulation code fields.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class FieldIds {
    public static final ObjectDef capacity = ObjectDefinitions.getInstance().lookup("CAPACITY");
    public static final ObjectDef modulation = ObjectDefinitions.getInstance().lookup("MODULATION");

    private FieldIds() {
    }
}
