package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Columns of the Ethernet port statistics, priority and tag tables.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class PortDefinitions {
    public static final ObjectDef CAPACITY = ObjectDefs.CE_CONFIG_PORT_MAX_SET_CAPACITY;
    public static final ObjectDef EGR_DEFAULT = ObjectDefinitions.getInstance().lookup("EGR_DEFAULT");
    public static final ObjectDef EGR_ENABLED = ObjectDefinitions.getInstance().lookup("EGR_ENABLED", (byte) 68);
    public static final ObjectDef EGR_PRIORITY = ObjectDefinitions.getInstance().lookup("EGR_PRIORITY");
    public static final ObjectDef ING_DEFAULT = ObjectDefinitions.getInstance().lookup("ING_DEFAULT");
    public static final ObjectDef ING_ENABLED = ObjectDefinitions.getInstance().lookup("ING_ENABLED", (byte) 68);
    public static final ObjectDef ING_PRIORITY = ObjectDefinitions.getInstance().lookup("ING_PRIORITY");
    public static final ObjectDef MODE = Attributes.PORT_USE;
    public static final ObjectDef PRIORITY = ObjectDefinitions.getInstance().lookup("PRIORITY");
    public static final ObjectDef PRIORITY_INDEX = ObjectDefinitions.getInstance().lookup("PRIORITY_INDEX");
    public static final ObjectDef PRIORITY_VALUE = ObjectDefinitions.getInstance().lookup("PRIORITY_VALUE");
    public static final ObjectDef SELECTED = ObjectDefinitions.getInstance().lookup("SELECTED", (byte) 68);
    public static final ObjectDef SPEED = Attributes.SPEED;
    public static final ObjectDef TAG_BITS = ObjectDefinitions.getInstance().lookup("TAG_BITS");
    public static final ObjectDef TAG_VALUE = ObjectDefinitions.getInstance().lookup("TAG_VALUE");
    public static final ObjectDef WEIGHT = Attributes.ARBITER_WEIGHT;

    private PortDefinitions() {
    }
}
