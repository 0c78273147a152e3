package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of channel configuration, interfaces, timers and synchronisation.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ProtocolKeys {
    public static final ObjectDef CIRCUIT = ObjectDefinitions.getInstance().lookup("CIRCUIT");
    public static final ObjectDef ENCODING = ObjectDefinitions.getInstance().lookup("ENCODING");
    public static final ObjectDef FIRST_TIMER = ObjectDefinitions.getInstance().lookup("FIRST_TIMER");
    public static final ObjectDef FLAG = ObjectDefinitions.getInstance().lookup("FLAG");
    public static final ObjectDef MODE = ObjectDefinitions.getInstance().lookup("MODE");
    public static final ObjectDef PAIR_FLAG = ObjectDefinitions.getInstance().lookup("PAIR_FLAG");
    public static final ObjectDef PORT_USE = Attributes.PORT_USE;
    public static final ObjectDef RATE = ObjectDefinitions.getInstance().lookup("RATE");
    public static final ObjectDef RELAY = ObjectDefinitions.getInstance().lookup("RELAY");
    public static final ObjectDef RX_GAIN = ObjectDefinitions.getInstance().lookup("RX_GAIN");
    public static final ObjectDef SECOND_TIMER = ObjectDefinitions.getInstance().lookup("SECOND_TIMER");
    public static final ObjectDef SERVER_ADDRESS = ObjectDefinitions.getInstance().lookup("SERVER_ADDRESS");
    public static final ObjectDef SHELF = ObjectDefinitions.getInstance().lookup("SHELF");
    public static final ObjectDef SLOT = ObjectDefinitions.getInstance().lookup("SLOT");
    public static final ObjectDef SYNC_ENABLED = ObjectDefinitions.getInstance().lookup("CE_CONFIG_SYNC_ETH_ENABLE", (byte) 68);
    public static final ObjectDef SYNC_PORT = ObjectDefinitions.getInstance().lookup(SyncPort.type, "CE_CONFIG_SYNC_ETH_SOURCE");
    public static final ObjectDef TYPE = ObjectDefinitions.getInstance().lookup("TYPE", (byte) 20);
    public static final ObjectDef UNIT = ObjectDefinitions.getInstance().lookup("UNIT");
    public static final ObjectDef interfaceList = ObjectDefinitions.getInstance().lookup("BUNDLE_MODE_KEY"); // the bundle mode new bundles take
    public static final ObjectDef interfaceName = ObjectDefinitions.getInstance().lookup("PPP_NAME", (byte) 20); // columns of the PPP bundle table
    public static final ObjectDef interfaceNumber = ObjectDefinitions.getInstance().lookup("PPP_INTERFACE");

    private ProtocolKeys() {
    }
}
