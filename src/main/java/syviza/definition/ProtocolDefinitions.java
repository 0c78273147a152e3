package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of radio records, selection rows, PPP bundles, LSP ports and port panels.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ProtocolDefinitions {
    public static final ObjectDef ARBITER_ENTRY = ObjectDefinitions.getInstance().lookup("CE_CONFIG_SCH_PROFILE_NAME");
    public static final ObjectDef ARBITER_GROUP = Attributes.ARBITER_GROUP;
    public static final ObjectDef BUNDLE_COUNT_KEY = ObjectDefinitions.getInstance().lookup("BUNDLE_COUNT_KEY");
    public static final ObjectDef BUNDLE_MODE_KEY = ObjectDefinitions.getInstance().lookup("BUNDLE_MODE_KEY");
    public static final ObjectDef CLOCK_SOURCE_KEY = ObjectDefinitions.getInstance().lookup("CLOCK_SOURCE_KEY");
    public static final ObjectDef CLOCK_SOURCE_PORT_KEY = ObjectDefinitions.getInstance().lookup("CLOCK_SOURCE_PORT_KEY");
    public static final ObjectDef CORE_COLUMN = ObjectDefinitions.getInstance().lookup("CORE_COLUMN");
    public static final ObjectDef DEFAULT_PROFILE = ObjectDefinitions.getInstance().lookup("DEFAULT_PROFILE");
    public static final ObjectDef ENABLED_KEY = ObjectDefs.ENABLED_FLAGS;
    public static final ObjectDef LSP_KEY_DEF = ObjectDefinitions.getInstance().lookup("LSP_KEY_DEF");
    public static final ObjectDef LSP_PORT_DEF = ObjectDefinitions.getInstance().lookup("CE_CONFIG_PORT_LSP_MODE");
    public static final ObjectDef LSP_STATUS_DEF = ObjectDefinitions.getInstance().lookup("LSP_STATUS_DEF");
    public static final ObjectDef MAX_SELECTED_COUNT = ObjectDefinitions.getInstance().lookup("MAX_SELECTED_COUNT");
    public static final ObjectDef MAX_SELECTED_WIDTH = ObjectDefinitions.getInstance().lookup("MAX_SELECTED_WIDTH");
    public static final ObjectDef MIN_PACKET_SIZE_KEY = ObjectDefinitions.getInstance().lookup("MIN_PACKET_SIZE_KEY");
    public static final ObjectDef MSDU_KEY = ObjectDefinitions.getInstance().lookup("MSDU_KEY");
    public static final ObjectDef NIC_DATA = ObjectDefinitions.getInstance().lookup("NIC_DATA", (byte) 4);
    public static final ObjectDef PACKET_SIZE_KEY = ObjectDefinitions.getInstance().lookup("PACKET_SIZE_KEY");
    public static final ObjectDef PANEL_STATE = ObjectDefinitions.getInstance().lookup("PANEL_STATE");
    public static final ObjectDef PORT_FLAG = ObjectDefinitions.getInstance().lookup("PORT_FLAG", (byte) 68);
    public static final ObjectDef PORT_ONLY_COLUMN = ObjectDefinitions.getInstance().lookup("PORT_ONLY_COLUMN");
    public static final ObjectDef PORT_RECORDS = ObjectDefinitions.getInstance().lookup("PORT_RECORDS");
    public static final ObjectDef ROW_DESCRIPTION = ObjectDefinitions.getInstance().lookup("ROW_DESCRIPTION", (byte) 20);
    public static final ObjectDef ROW_ID = ObjectDefinitions.getInstance().lookup("ROW_ID", (byte) 20);
    public static final ObjectDef ROW_WIDTH = ObjectDefinitions.getInstance().lookup("ROW_WIDTH");
    public static final ObjectDef UNWRAP_MODE = ObjectDefinitions.getInstance().lookup("RING_UNWRAP_MODE");
    public static final ObjectDef WRAP_MODE = ObjectDefinitions.getInstance().lookup("RING_WRAP_MODE");
    public static final ObjectDef commandKind = ObjectDefinitions.getInstance().lookup("COMMAND_KIND");
    public static final ObjectDef displayOption = ObjectDefinitions.getInstance().lookup("DISPLAY_OPTION");
    public static final ObjectDef portEnabled = ObjectDefinitions.getInstance().lookup("PORT_ENABLED", (byte) 68);
    public static final ObjectDef portStatus = ObjectDefinitions.getInstance().lookup("PORT_STATUS");
    public static final ObjectDef primaryLevel = ObjectDefinitions.getInstance().lookup("PRIMARY_LEVEL");
    public static final ObjectDef radioChannel = ObjectDefinitions.getInstance().lookup("RADIO_CHANNEL");
    public static final ObjectDef radioConfig = ObjectDefinitions.getInstance().lookup("RADIO_CONFIG");
    public static final ObjectDef radioEnabled = ObjectDefinitions.getInstance().lookup("RADIO_ENABLED", (byte) 68);
    public static final ObjectDef radioInstalled = ObjectDefinitions.getInstance().lookup("RADIO_INSTALLED", (byte) 68);
    public static final ObjectDef radioLabel = ObjectDefinitions.getInstance().lookup("RADIO_LABEL", (byte) 20);
    public static final ObjectDef radioPortEnabled = ObjectDefinitions.getInstance().lookup("RADIO_PORT_ENABLED", (byte) 68);
    public static final ObjectDef radioPortMode = ObjectDefinitions.getInstance().lookup(EthernetPortMdiX.ethernetPortMdiX, "RADIO_PORT_MODE");
    public static final ObjectDef radioSlot = ObjectDefinitions.getInstance().lookup("RADIO_SLOT");
    public static final ObjectDef radioStatus = ObjectDefinitions.getInstance().lookup("RADIO_STATUS");
    public static final ObjectDef radioThreshold = ObjectDefinitions.getInstance().lookup("RADIO_THRESHOLD");
    public static final ObjectDef secondaryLevel = ObjectDefinitions.getInstance().lookup("SECONDARY_LEVEL");

    private ProtocolDefinitions() {
    }
}
