package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * The device objects read by the sensor models, the circuit and tributary views; the ids, types and
 * sizes come from the object definitions.
 */
public final class ObjectIds
{
    public static final ObjectDef ACKNOWLEDGED = ObjectDefinitions.getInstance().lookup("ACKNOWLEDGED", (byte) 68);
    public static final ObjectDef ACTIVE_MODE = ObjectDefinitions.getInstance().lookup("ACTIVE_MODE");
    public static final ObjectDef AGC_COUNTER = ObjectDefinitions.getInstance().lookup("AGC_COUNTER");
    public static final ObjectDef ALTERNATE_NAME = ObjectDefinitions.getInstance().lookup("ALTERNATE_NAME", (byte) 20);
    public static final ObjectDef AUTO_MODE = ObjectDefinitions.getInstance().lookup("AUTO_MODE");
    public static final ObjectDef CAPACITY = ObjectDefinitions.getInstance().lookup("CAPACITY");
    public static final ObjectDef CATEGORY_CODE = ObjectDefinitions.getInstance().lookup("CATEGORY_CODE");
    public static final ObjectDef CIRCUIT_INDEX = ObjectDefinitions.getInstance().lookup("CIRCUIT_INDEX");
    public static final ObjectDef CLOCK = ObjectDefinitions.getInstance().lookup("CLOCK", (byte) 36);
    public static final ObjectDef CURRENT_LIMIT = ObjectDefinitions.getInstance().lookup("CURRENT_LIMIT");
    public static final ObjectDef DATE_AND_TIME = ObjectDefinitions.getInstance().lookup("DATE_AND_TIME", (byte) 36);
    public static final ObjectDef DATE_FIELD = ObjectDefinitions.getInstance().lookup("DATE_FIELD", (byte) 68);
    public static final ObjectDef DEFINITION_NAME = ObjectDefinitions.getInstance().lookup("DEFINITION_NAME", (byte) 20);
    public static final ObjectDef DISABLED_FLAG = ObjectDefinitions.getInstance().lookup("DISABLED_FLAG", (byte) 68);
    public static final ObjectDef DURATION_MS = ObjectDefinitions.getInstance().lookup("DURATION_MS");
    public static final ObjectDef ENABLED_FLAG = ObjectDefinitions.getInstance().lookup("ENABLED_FLAG", (byte) 68);
    public static final ObjectDef ENERGY_A = ObjectDefinitions.getInstance().lookup("ENERGY_A");
    public static final ObjectDef ENERGY_B = ObjectDefinitions.getInstance().lookup("ENERGY_B");
    public static final ObjectDef ENERGY_C = ObjectDefinitions.getInstance().lookup("ENERGY_C");
    public static final ObjectDef ENERGY_VALUE = ObjectDefinitions.getInstance().lookup("ENERGY_VALUE");
    public static final ObjectDef ID_AGC_COUNTER = ObjectDefinitions.getInstance().lookup("ID_AGC_COUNTER");
    public static final ObjectDef ID_CONTROL_A_STATE = ObjectDefinitions.getInstance().lookup("ID_CONTROL_A_STATE");
    public static final ObjectDef ID_CONTROL_A_VALUE = ObjectDefinitions.getInstance().lookup("ID_CONTROL_A_VALUE");
    public static final ObjectDef ID_CONTROL_B_STATE = ObjectDefinitions.getInstance().lookup("ID_CONTROL_B_STATE");
    public static final ObjectDef ID_CONTROL_B_VALUE = ObjectDefinitions.getInstance().lookup("ID_CONTROL_B_VALUE");
    public static final ObjectDef ID_CONTROL_C_STATE = ObjectDefinitions.getInstance().lookup("ID_CONTROL_C_STATE");
    public static final ObjectDef ID_CONTROL_C_VALUE = ObjectDefinitions.getInstance().lookup("ID_CONTROL_C_VALUE");
    public static final ObjectDef ID_ENERGY_A = ObjectDefinitions.getInstance().lookup("ID_ENERGY_A");
    public static final ObjectDef ID_ENERGY_B = ObjectDefinitions.getInstance().lookup("ID_ENERGY_B");
    public static final ObjectDef ID_ENERGY_C = ObjectDefinitions.getInstance().lookup("ID_ENERGY_C");
    public static final ObjectDef ID_ENERGY_VALUE = ObjectDefinitions.getInstance().lookup("ID_ENERGY_VALUE");
    public static final ObjectDef ID_IF_COUNTER = ObjectDefinitions.getInstance().lookup("ID_IF_COUNTER");
    public static final ObjectDef ID_MAX_LEVEL = ObjectDefinitions.getInstance().lookup("ID_MAX_LEVEL");
    public static final ObjectDef ID_MIN_LEVEL = ObjectDefinitions.getInstance().lookup("ID_MIN_LEVEL");
    public static final ObjectDef ID_PRIMARY_METER = ObjectDefinitions.getInstance().lookup("ID_PRIMARY_METER");
    public static final ObjectDef ID_RSSI_COUNTER = ObjectDefinitions.getInstance().lookup("ID_RSSI_COUNTER");
    public static final ObjectDef ID_RX_COUNTER = ObjectDefinitions.getInstance().lookup("ID_RX_COUNTER");
    public static final ObjectDef ID_SECONDARY_METER = ObjectDefinitions.getInstance().lookup("ID_SECONDARY_METER");
    public static final ObjectDef ID_SENSOR_ID = ObjectDefinitions.getInstance().lookup("ID_SENSOR_ID");
    public static final ObjectDef ID_SENSOR_VALUE = ObjectDefinitions.getInstance().lookup("ID_SENSOR_VALUE");
    public static final ObjectDef ID_SLOT_DATA = ObjectDefinitions.getInstance().lookup("ID_SLOT_DATA", (byte) 4);
    public static final ObjectDef ID_SLOT_ENABLED = ObjectDefinitions.getInstance().lookup("ID_SLOT_ENABLED", (byte) 68);
    public static final ObjectDef ID_SNR_COUNTER = ObjectDefinitions.getInstance().lookup("ID_SNR_COUNTER");
    public static final ObjectDef ID_THRESHOLD = ObjectDefinitions.getInstance().lookup("ID_THRESHOLD");
    public static final ObjectDef ID_TIMESTAMP = ObjectDefinitions.getInstance().lookup("ID_TIMESTAMP", (byte) 36);
    public static final ObjectDef ID_TX_COUNTER = ObjectDefinitions.getInstance().lookup("ID_TX_COUNTER");
    public static final ObjectDef ID_UNSIGNED_COUNTER = ObjectDefinitions.getInstance().lookup("ID_UNSIGNED_COUNTER");
    public static final ObjectDef IF_COUNTER = ObjectDefinitions.getInstance().lookup("IF_COUNTER");
    public static final ObjectDef LOOKUP_NAME = ObjectDefinitions.getInstance().lookup("LOOKUP_NAME", (byte) 20);
    public static final ObjectDef MAXIMUM_LIMIT = ObjectDefinitions.getInstance().lookup("MAXIMUM_LIMIT");
    public static final ObjectDef MAX_LEVEL = ObjectDefinitions.getInstance().lookup("MAX_LEVEL");
    public static final ObjectDef MAX_PORTS = ObjectDefinitions.getInstance().lookup("MAX_PORTS");
    public static final ObjectDef MIN_LEVEL = ObjectDefinitions.getInstance().lookup("MIN_LEVEL");
    public static final ObjectDef PANEL_STATE = ObjectDefinitions.getInstance().lookup("PANEL_STATE");
    public static final ObjectDef PORT_COUNT = ObjectDefinitions.getInstance().lookup("PORT_COUNT");
    public static final ObjectDef PORT_LABEL = ObjectDefinitions.getInstance().lookup("PORT_LABEL", (byte) 20);
    public static final ObjectDef PRIMARY_MODE = ObjectDefinitions.getInstance().lookup("PRIMARY_MODE");
    public static final ObjectDef QHOUR_TIMESTAMP = ObjectDefinitions.getInstance().lookup("QHOUR_TIMESTAMP", (byte) 36);
    public static final ObjectDef RATE_TYPE = ObjectDefinitions.getInstance().lookup("RATE_TYPE");
    public static final ObjectDef RSSI_COUNTER = ObjectDefinitions.getInstance().lookup("RSSI_COUNTER");
    public static final ObjectDef RX_COUNTER = ObjectDefinitions.getInstance().lookup("RX_COUNTER");
    public static final ObjectDef SECONDARY_MODE = ObjectDefinitions.getInstance().lookup("SECONDARY_MODE");
    public static final ObjectDef SECONDARY_TRIB_ENCODING = ObjectDefinitions.getInstance().lookup("SECONDARY_TRIB_ENCODING");
    public static final ObjectDef SECONDARY_TRIB_VALUE = ObjectDefinitions.getInstance().lookup("SECONDARY_TRIB_VALUE");
    public static final ObjectDef SETTINGS_FLAG = ObjectDefinitions.getInstance().lookup("SETTINGS_FLAG");
    public static final ObjectDef SETTINGS_TEXT = ObjectDefinitions.getInstance().lookup("SETTINGS_TEXT", (byte) 4);
    public static final ObjectDef SHELF_INDEX = ObjectDefinitions.getInstance().lookup("SHELF_INDEX");
    public static final ObjectDef SLOT = ObjectDefinitions.getInstance().lookup("SLOT");
    public static final ObjectDef SLOT_INDEX = ObjectDefinitions.getInstance().lookup("SLOT_INDEX");
    public static final ObjectDef SNR_COUNTER = ObjectDefinitions.getInstance().lookup("SNR_COUNTER");
    public static final ObjectDef THRESHOLD_A = ObjectDefinitions.getInstance().lookup("THRESHOLD_A");
    public static final ObjectDef TIMESTAMP_FIELD = ObjectDefinitions.getInstance().lookup("TIMESTAMP_FIELD", (byte) 4);
    public static final ObjectDef TRIB_ENCODING = ObjectDefinitions.getInstance().lookup("TRIB_ENCODING");
    public static final ObjectDef TRIB_ID = ObjectDefinitions.getInstance().lookup("TRIB_ID");
    public static final ObjectDef TRIB_INDEX = ObjectDefinitions.getInstance().lookup("TRIB_INDEX");
    public static final ObjectDef TRIB_STATE = ObjectDefinitions.getInstance().lookup("TRIB_STATE");
    public static final ObjectDef TRIB_THIRD_VALUE = ObjectDefinitions.getInstance().lookup("TRIB_THIRD_VALUE");
    public static final ObjectDef TRIB_VALUE = ObjectDefinitions.getInstance().lookup("TRIB_VALUE");
    public static final ObjectDef TX_COUNTER = ObjectDefinitions.getInstance().lookup("TX_COUNTER");
    public static final ObjectDef UNSIGNED_COUNTER = ObjectDefinitions.getInstance().lookup("UNSIGNED_COUNTER");

    private ObjectIds()
    {
    }
}
