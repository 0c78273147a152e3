package syviza.definition;

import portal.publishers.Attribute;

import unnamed.ObjectDefinitions;

/**
 * Definitions of link, trap, series and channel values. Each is looked up by name in the loaded
 * object definitions; a name the device does not know gives a placeholder definition.
 */
public final class AttributeDefinitions {
    public static final ObjectDef ALARM_STATUS = ObjectDefinitions.getInstance().lookup("ALARM_STATUS");
    public static final ObjectDef CHANNEL_CONTROL = ObjectDefinitions.getInstance().lookup("CHANNEL_CONTROL");
    public static final ObjectDef FIRST_SERIES_KEY = ObjectDefinitions.getInstance().lookup("FIRST_SERIES_KEY");
    public static final ObjectDef FIRST_SERIES_VALUE = ObjectDefinitions.getInstance().lookup("FIRST_SERIES_VALUE");
    public static final ObjectDef GROUP_PARAMETER = ObjectDefinitions.getInstance().lookup("GROUP_PARAMETER");
    public static final ObjectDef LINK_STATUS = ObjectDefinitions.getInstance().lookup("LINK_STATUS");
    public static final ObjectDef ODU_STATUS = ObjectDefinitions.getInstance().lookup("ODU_STATUS");
    public static final ObjectDef OFFSET_SETTING = ObjectDefinitions.getInstance().lookup("OFFSET_SETTING");
    public static final ObjectDef PEER_STATUS = ObjectDefinitions.getInstance().lookup("PEER_STATUS");
    public static final ObjectDef POWER_PARAMETER = ObjectDefinitions.getInstance().lookup("POWER_PARAMETER");
    public static final ObjectDef PROTOCOL = ObjectDefinitions.getInstance().lookup("PROTOCOL");
    public static final ObjectDef SECOND_SERIES_KEY = ObjectDefinitions.getInstance().lookup("SECOND_SERIES_KEY");
    public static final ObjectDef SECOND_SERIES_VALUE = ObjectDefinitions.getInstance().lookup("SECOND_SERIES_VALUE");
    public static final ObjectDef TRAP_ADDRESS = ObjectDefinitions.getInstance().lookup("TRAP_ADDRESS", (byte) 20);
    public static final ObjectDef TRAP_CONFIRMED = ObjectDefinitions.getInstance().lookup("TRAP_CONFIRMED");
    public static final ObjectDef TRAP_ENABLED = ObjectDefinitions.getInstance().lookup("TRAP_ENABLED");
    public static final ObjectDef TRAP_SECURITY = ObjectDefinitions.getInstance().lookup("TRAP_SECURITY");
    public static final ObjectDef TRAP_TIMEOUT = ObjectDefinitions.getInstance().lookup("TRAP_TIMEOUT");
    public static final ObjectDef TRAP_VERSION = ObjectDefinitions.getInstance().lookup("TRAP_VERSION");
    public static final ObjectDef TRIBUTARY_PERFORMANCE = ObjectDefinitions.getInstance().lookup("TRIBUTARY_PERFORMANCE");
    public static final ObjectDef TX_ONLINE = ObjectDefinitions.getInstance().lookup("TX_ONLINE");
    public static final ObjectDef macAddress = ObjectDefinitions.getInstance().lookup("MAC_ADDRESS", (byte) 20);
    public static final ObjectDef protocolSetting = ObjectDefinitions.getInstance().lookup("PROTOCOL_SETTING");

    private AttributeDefinitions() {
    }

    /**
     * @return The object definition behind a column: the column itself when it is one, else null.
     */
    public static Attribute getDefinition(Attribute attribute) {
        return attribute instanceof ObjectDef ? attribute : null;
    }
}
