package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Protection online and command objects.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class MibDefinitions {
    public static final ObjectDef RX_ONLINE = ObjectDefinitions.getInstance().lookup("RX_ONLINE");
    public static final ObjectDef RX_ONLINE_COMMAND = ObjectDefinitions.getInstance().lookup("RX_ONLINE_COMMAND");
    public static final ObjectDef RX_ONLINE_COMMAND_STATUS = ObjectDefinitions.getInstance().lookup("RX_ONLINE_COMMAND_STATUS");
    public static final ObjectDef TX_OFFLINE = ObjectDefinitions.getInstance().lookup("TX_OFFLINE");
    public static final ObjectDef TX_ONLINE = ObjectDefinitions.getInstance().lookup("TX_ONLINE");
    public static final ObjectDef TX_ONLINE_ALT_COMMAND = ObjectDefinitions.getInstance().lookup("TX_ONLINE_ALT_COMMAND");
    public static final ObjectDef TX_ONLINE_ALT_COMMAND_STATUS = ObjectDefinitions.getInstance().lookup("TX_ONLINE_ALT_COMMAND_STATUS");
    public static final ObjectDef TX_ONLINE_BACKUP_COMMAND = ObjectDefinitions.getInstance().lookup("TX_ONLINE_BACKUP_COMMAND");
    public static final ObjectDef TX_ONLINE_BACKUP_COMMAND_STATUS = ObjectDefinitions.getInstance().lookup("TX_ONLINE_BACKUP_COMMAND_STATUS");
    public static final ObjectDef TX_ONLINE_COMMAND = ObjectDefinitions.getInstance().lookup("TX_ONLINE_COMMAND");
    public static final ObjectDef TX_ONLINE_COMMAND_STATUS = ObjectDefinitions.getInstance().lookup("TX_ONLINE_COMMAND_STATUS");
    public static final ObjectDef TX_STATE = ObjectDefinitions.getInstance().lookup("TX_STATE");

    private MibDefinitions() {
    }
}
