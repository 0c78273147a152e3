package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Objects written when circuits are created.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class AttributeCodes {
    public static final ObjectDef CIRCUIT_COUNT = ObjectDefinitions.getInstance().lookup("CIRCUIT_COUNT");
    public static final ObjectDef TRIBUTARY_TYPE = ObjectDefinitions.getInstance().lookup("TRIBUTARY_TYPE");
    public static final ObjectDef SERVICE_CONDITION = ObjectDefs.SERVICE_CONDITION;
    public static final ObjectDef LINE_CODE = ObjectDefs.LINE_CODE;
    public static final ObjectDef MOVE_START = ObjectDefinitions.getInstance().lookup("MOVE_START");
    public static final ObjectDef MOVE_END = ObjectDefinitions.getInstance().lookup("MOVE_END");
    public static final ObjectDef TRANSPORT_TYPE = ObjectDefs.TRANSPORT_TYPE;
    public static final ObjectDef BUS_TYPE = ObjectDefinitions.getInstance().lookup("BUS_TYPE");
    public static final ObjectDef BUS_CHANNEL = ObjectDefinitions.getInstance().lookup("BUS_CHANNEL");
    public static final ObjectDef CHANNEL_INDEX = ObjectDefinitions.getInstance().lookup("CHANNEL_INDEX");

    private AttributeCodes() {
    }
}
