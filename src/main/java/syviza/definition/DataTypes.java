package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Plain text column definition.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class DataTypes {
    public static final ObjectDef TEXT = ObjectDefinitions.getInstance().lookup("TEXT", (byte) 20);

    private DataTypes() {
    }
}
