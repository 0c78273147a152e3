package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Parameter names, messages and item names of an editor, and protection state.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ProtocolParameters {
    public static final ObjectDef ACTUAL_NUMBERS = ObjectDefinitions.getInstance().lookup("ACTUAL_NUMBERS");
    public static final ObjectDef DESCRIPTION = ObjectDefinitions.getInstance().lookup("DESCRIPTION", (byte) 20);
    public static final ObjectDef ITEM_NAME_1 = ObjectDefinitions.getInstance().lookup("ITEM_NAME_1", (byte) 20);
    public static final ObjectDef ITEM_NAME_2 = ObjectDefinitions.getInstance().lookup("ITEM_NAME_2", (byte) 20);
    public static final ObjectDef ITEM_NAME_3 = ObjectDefinitions.getInstance().lookup("ITEM_NAME_3", (byte) 20);
    public static final ObjectDef ITEM_NAME_4 = ObjectDefinitions.getInstance().lookup("ITEM_NAME_4", (byte) 20);
    public static final ObjectDef ITEM_NAME_5 = ObjectDefinitions.getInstance().lookup("ITEM_NAME_5", (byte) 20);
    public static final ObjectDef MESSAGE_1 = ObjectDefinitions.getInstance().lookup("MESSAGE_1", (byte) 20);
    public static final ObjectDef MESSAGE_2 = ObjectDefinitions.getInstance().lookup("MESSAGE_2", (byte) 20);
    public static final ObjectDef MESSAGE_3 = ObjectDefinitions.getInstance().lookup("MESSAGE_3", (byte) 20);
    public static final ObjectDef MESSAGE_4 = ObjectDefinitions.getInstance().lookup("MESSAGE_4", (byte) 20);
    public static final ObjectDef MESSAGE_5 = ObjectDefinitions.getInstance().lookup("MESSAGE_5", (byte) 20);
    public static final ObjectDef NAME = ObjectDefinitions.getInstance().lookup("NAME", (byte) 20);
    public static final ObjectDef PROTECTION_STATE = ObjectDefinitions.getInstance().lookup("PROTECTION_STATE");

    private ProtocolParameters() {
    }
}
