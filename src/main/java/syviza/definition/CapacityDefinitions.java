package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Columns of the capacity capability table.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class CapacityDefinitions {
    public static final ObjectDef keyDef = ObjectDefinitions.getInstance().lookup("KEY_DEF");
    public static final ObjectDef infoDef = ObjectDefinitions.getInstance().lookup("INFO_DEF");
    public static final ObjectDef primaryCapacity = ObjectDefinitions.getInstance().lookup("PRIMARY_CAPACITY");
    public static final ObjectDef secondaryCapacity = ObjectDefinitions.getInstance().lookup("SECONDARY_CAPACITY");
    public static final ObjectDef primaryModulation = ObjectDefinitions.getInstance().lookup("PRIMARY_MODULATION");
    public static final ObjectDef secondaryModulation = ObjectDefinitions.getInstance().lookup("SECONDARY_MODULATION");

    private CapacityDefinitions() {
    }
}
