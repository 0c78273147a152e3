package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of circuits, link aggregation, history counts and LSP ports.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ProtocolObjects {
    public static final ObjectDef PORT_TAG = ObjectDefinitions.getInstance().lookup("CE_CONFIG_PORT_TAG0_TPID");
    public static final ObjectDef QUEUE_TAG = ObjectDefinitions.getInstance().lookup("QUEUE_TAG");
    public static final ObjectDef SHUTDOWN_MODE = ObjectDefinitions.getInstance().lookup(LspPortMode.lspPortMode, "CE_CONFIG_PORT_LSP_SHUTDOWN_MODE");
    public static final ObjectDef TYPE_ID = ObjectDefinitions.getInstance().lookup("TYPE_ID");
    public static final ObjectDef circuitEntries = ObjectDefinitions.getInstance().lookup("CIRCUIT_ENTRIES");
    public static final ObjectDef circuitId = ObjectDefinitions.getInstance().lookup("CIRCUIT_ID");
    public static final ObjectDef circuitType = ObjectDefinitions.getInstance().lookup("CIRCUIT_TYPE");
    public static final ObjectDef linkAggregationCapability = ObjectDefinitions.getInstance().lookup("LINK_AGGREGATION_CAPABILITY");
    public static final ObjectDef linkAggregationKey = ObjectDefinitions.getInstance().lookup("LINK_AGGREGATION_KEY", (byte) 4);
    public static final ObjectDef longIntervalHistoryCount = ObjectDefinitions.getInstance().lookup("LONG_INTERVAL_HISTORY_COUNT");
    public static final ObjectDef portCount = ObjectDefs.PORT_COUNT;
    public static final ObjectDef primaryContext = ObjectDefinitions.getInstance().lookup("PRIMARY_CONTEXT");
    public static final ObjectDef primaryKind = ObjectDefinitions.getInstance().lookup("PRIMARY_KIND");
    public static final ObjectDef primaryStartPort = ObjectDefinitions.getInstance().lookup("PRIMARY_START_PORT");
    public static final ObjectDef secondaryContext = ObjectDefinitions.getInstance().lookup("SECONDARY_CONTEXT");
    public static final ObjectDef secondaryKind = ObjectDefinitions.getInstance().lookup("SECONDARY_KIND");
    public static final ObjectDef secondaryStartPort = ObjectDefinitions.getInstance().lookup("SECONDARY_START_PORT");
    public static final ObjectDef shortIntervalHistoryCount = ObjectDefinitions.getInstance().lookup("SHORT_INTERVAL_HISTORY_COUNT");

    private ProtocolObjects() {
    }
}
