package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Columns of the Ethernet port VLAN and scheduler settings.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class PortAttributeKeys {
    public static final ObjectDef ACCEPTED_VLAN_FRAME_TYPE = Attributes.ACCEPTED_FRAMES;
    public static final ObjectDef ARBITER_KEY = ObjectDefinitions.getInstance().lookup("ARBITER_KEY");
    public static final ObjectDef ARBITER_STATE = Attributes.ARBITER_GROUP;
    public static final ObjectDef CIRCUIT_INDEX = ObjectDefinitions.getInstance().lookup("CIRCUIT_INDEX");
    public static final ObjectDef DESCRIPTION_KEY = ObjectDefinitions.getInstance().lookup("DESCRIPTION_KEY", (byte) 20);
    public static final ObjectDef EGRESS_TAG_STATE = Attributes.EGRESS_TAGGING;
    public static final ObjectDef FLAG = ObjectDefinitions.getInstance().lookup("FLAG", (byte) 68);
    public static final ObjectDef LABEL_KEY = ObjectDefinitions.getInstance().lookup("LABEL_KEY", (byte) 20);
    public static final ObjectDef LAG_CONFIG = ObjectDefinitions.getInstance().lookup("LAG_CONFIG");
    public static final ObjectDef POLL_INTERVAL_KEY = ObjectDefinitions.getInstance().lookup("POLL_INTERVAL_KEY");
    public static final ObjectDef PORT_TYPE = Attributes.PORT_USE;
    public static final ObjectDef TAGGING = ObjectDefinitions.getInstance().lookup(Tagging.registry, "CE_CONFIG_PORT_ING_TAG_MODE");
    public static final ObjectDef VLAN_RANGE = ObjectDefinitions.getInstance().lookup("VLAN_RANGE", (byte) 20);

    private PortAttributeKeys() {
    }
}
