package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of sessions, accounts, alarms, ports and devices.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ProtocolAttributes {
    public static final ObjectDef ACCESS_LEVEL = ObjectDefs.ACCESS_LEVEL;
    public static final ObjectDef ACCESS_STATUS = ObjectDefinitions.getInstance().lookup("ACCESS_STATUS");
    public static final ObjectDef ARBITER_GROUP = Attributes.ARBITER_GROUP;
    public static final ObjectDef CE_IP_ADDRESS = ObjectDefinitions.getInstance().lookup("CE_IP_ADDRESS");
    public static final ObjectDef CE_PORT_NUMBER = ObjectDefinitions.getInstance().lookup("CE_PORT_NUMBER");
    public static final ObjectDef CE_PORT_STATE = ObjectDefinitions.getInstance().lookup("CE_PORT_STATE");
    public static final ObjectDef CONNECTION = ObjectDefinitions.getInstance().lookup("CONNECTION");
    public static final ObjectDef CONTROL_STATE = ObjectDefinitions.getInstance().lookup("CONTROL_STATE");
    public static final ObjectDef DESCRIPTION = ObjectDefinitions.getInstance().lookup("DESCRIPTION", (byte) 20);
    public static final ObjectDef DETAIL = ObjectDefinitions.getInstance().lookup("DETAIL");
    public static final ObjectDef DEVICE_ADDRESS = ObjectDefinitions.getInstance().lookup("DEVICE_ADDRESS");
    public static final ObjectDef DEVICE_NAME = ObjectDefinitions.getInstance().lookup("DEVICE_NAME", (byte) 20);
    public static final ObjectDef DEVICE_TRACKING = ObjectDefinitions.getInstance().lookup("DEVICE_TRACKING");
    public static final ObjectDef DPP_IP_ADDRESS = ObjectDefinitions.getInstance().lookup("DPP_IP_ADDRESS");
    public static final ObjectDef DPP_NUMBER = ObjectDefinitions.getInstance().lookup("DPP_NUMBER");
    public static final ObjectDef DPP_PORT_VALUE = ObjectDefinitions.getInstance().lookup("DPP_PORT_VALUE");
    public static final ObjectDef DURATION = ObjectDefinitions.getInstance().lookup("DURATION");
    public static final ObjectDef ENTRY_COUNT = ObjectDefinitions.getInstance().lookup("ENTRY_COUNT");
    public static final ObjectDef ERROR_MODE = ObjectDefinitions.getInstance().lookup(unnamed.BerMode.MODE_TYPE, "ERROR_MODE");
    public static final ObjectDef EVENT_OID = ObjectDefinitions.getInstance().lookup("EVENT_OID");
    public static final ObjectDef FAILURE_DETECTION = ObjectDefinitions.getInstance().lookup("FAILURE_DETECTION");
    public static final ObjectDef INDEX_REF = ObjectDefinitions.getInstance().lookup("INDEX_REF");
    public static final ObjectDef INTERVAL = ObjectDefinitions.getInstance().lookup("INTERVAL");
    public static final ObjectDef LOCAL_CONTEXT_NAME = ObjectDefinitions.getInstance().lookup("LOCAL_CONTEXT_NAME", (byte) 20);
    public static final ObjectDef LOCAL_IP_ADDRESS = ObjectDefinitions.getInstance().lookup("LOCAL_IP_ADDRESS");
    public static final ObjectDef LOCAL_PORT_VALUE = ObjectDefinitions.getInstance().lookup("LOCAL_PORT_VALUE");
    public static final ObjectDef NOTES = ObjectDefinitions.getInstance().lookup("NOTES", (byte) 20);
    public static final ObjectDef PAIRED_MODE = ObjectDefinitions.getInstance().lookup(unnamed.ErrorRateType.TYPE, "PAIRED_MODE");
    public static final ObjectDef POLL_MODE = ObjectDefinitions.getInstance().lookup("POLL_MODE");
    public static final ObjectDef PORT_DUPLEX = Attributes.DUPLEX;
    public static final ObjectDef PORT_INFO = ObjectDefinitions.getInstance().lookup("PORT_INFO");
    public static final ObjectDef PORT_NUMBER_SETTING = ObjectDefinitions.getInstance().lookup("PORT_NUMBER_SETTING");
    public static final ObjectDef PORT_SPEED = Attributes.SPEED;
    public static final ObjectDef PRIMARY_FLAG = ObjectDefinitions.getInstance().lookup("PRIMARY_FLAG", (byte) 68);
    public static final ObjectDef PROBE_VALUE = ObjectDefinitions.getInstance().lookup("PROBE_VALUE");
    public static final ObjectDef QUEUE_WEIGHT = Attributes.ARBITER_WEIGHT;
    public static final ObjectDef RESET_MODE = ObjectDefinitions.getInstance().lookup("RESET_MODE");
    public static final ObjectDef SECONDARY_FLAG = ObjectDefinitions.getInstance().lookup("SECONDARY_FLAG", (byte) 68);
    public static final ObjectDef SESSION_MODE = ObjectDefinitions.getInstance().lookup("SESSION_MODE");
    public static final ObjectDef SESSION_PERCENTAGE = ObjectDefinitions.getInstance().lookup("SESSION_PERCENTAGE");
    public static final ObjectDef SETTINGS_SELECTION = ObjectDefinitions.getInstance().lookup("SETTINGS_SELECTION");
    public static final ObjectDef SETTINGS_VISIBILITY = ObjectDefinitions.getInstance().lookup("SETTINGS_VISIBILITY");
    public static final ObjectDef SEVERITY = ObjectDefinitions.getInstance().lookup("SEVERITY");
    public static final ObjectDef SORT_ORDER = ObjectDefinitions.getInstance().lookup("SORT_ORDER");
    public static final ObjectDef SOURCE_ADDRESS = ObjectDefinitions.getInstance().lookup("SOURCE_ADDRESS");
    public static final ObjectDef STATE_FLAGS = ObjectDefinitions.getInstance().lookup("STATE_FLAGS");
    public static final ObjectDef STATUS_VALUE = ObjectDefinitions.getInstance().lookup("STATUS_VALUE");
    public static final ObjectDef TARGET = ObjectDefinitions.getInstance().lookup("TARGET");
    public static final ObjectDef TIMESTAMP = ObjectDefinitions.getInstance().lookup("TIMESTAMP");
    public static final ObjectDef TIME_SETTING = ObjectDefinitions.getInstance().lookup("TIME_SETTING");
    public static final ObjectDef TYPE = ObjectDefinitions.getInstance().lookup("TYPE");
    public static final ObjectDef USER_NAME = ObjectDefinitions.getInstance().lookup("SECURITY_USER_NAME", (byte) 20);
    public static final ObjectDef handlePriority = ObjectDefinitions.getInstance().lookup("HANDLE_PRIORITY");
    public static final ObjectDef handleQualification = ObjectDefinitions.getInstance().lookup("HANDLE_QUALIFICATION", (byte) 68);
    public static final ObjectDef licenseNumber = ObjectDefinitions.getInstance().lookup("LICENSE_NUMBER", (byte) 20);
    public static final ObjectDef optionEnabled = ObjectDefinitions.getInstance().lookup("OPTION_ENABLED", (byte) 68);
    public static final ObjectDef optionValue = ObjectDefinitions.getInstance().lookup("OPTION_VALUE");
    public static final ObjectDef organizationName = ObjectDefinitions.getInstance().lookup("ORGANIZATION_NAME", (byte) 20);

    private ProtocolAttributes() {
    }
}
