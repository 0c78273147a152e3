package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Ethernet port columns and the last alarm index.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ParameterDefinitions {
    public static final ObjectDef MAX_FRAME_SIZE = ObjectDefs.ETH_CONFIG_PORT_MAX_FRAME_SIZE;
    public static final ObjectDef PORT_MODE = ObjectDefs.ETH_CONFIG_PORT_MODE;
    public static final ObjectDef PORT_NAME = ObjectDefinitions.getInstance().lookup("CE_CONFIG_PORT_NAME", (byte) 20);
    public static final ObjectDef PORT_STATE = ObjectDefinitions.getInstance().lookup("CE_STATUS_PORT_CHANNEL_STATUS");
    public static final ObjectDef lastAlarmIndex = ObjectDefinitions.getInstance().lookup("LAST_ALARM_INDEX");

    private ParameterDefinitions() {
    }
}
