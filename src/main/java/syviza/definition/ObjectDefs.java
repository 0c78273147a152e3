package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Object definitions by name, looked up once in the loaded definitions; a name the device does not
 * define gets the catalog's placeholder definition.
 */
public final class ObjectDefs {
    public static final ObjectDef ACCESS_LEVEL = lookup("ACCESS_LEVEL");
    public static final ObjectDef AC_RUNTIME_DEBUG = lookup("AC_RUNTIME_DEBUG");
    public static final ObjectDef ALARM_IO_CONFIGURATIONS = lookup("ALARM_IO_CONFIGURATIONS");
    public static final ObjectDef ALARM_IO_SEVERITY = lookup("ALARM_IO_SEVERITY");
    public static final ObjectDef ALARM_IO_TYPE = lookup("ALARM_IO_TYPE");
    public static final ObjectDef ASYNC_SOURCE = lookup("ASYNC_SOURCE");
    public static final ObjectDef AUX_CAPACITY = lookup("AUX_CAPACITY");
    /** The summary's detail of a row (MainView's column ProtocolAttributes.DETAIL): one definition. */
    public static final ObjectDef CACHED_ENTRY = lookup("DETAIL");
    public static final ObjectDef CE_CONFIG_POLICER_COLOR_MODE = lookup("CE_CONFIG_POLICER_COLOR_MODE");
    public static final ObjectDef CE_CONFIG_POLICER_RED_CMD = lookup("CE_CONFIG_POLICER_RED_CMD");
    public static final ObjectDef CE_CONFIG_POLICER_REMARK_QOS = lookup("CE_CONFIG_POLICER_REMARK_QOS");
    public static final ObjectDef CE_CONFIG_POLICER_SCHEME = lookup("CE_CONFIG_POLICER_SCHEME");
    public static final ObjectDef CE_CONFIG_POLICER_TBCBS = lookup("CE_CONFIG_POLICER_TBCBS");
    public static final ObjectDef CE_CONFIG_POLICER_TBCIR = lookup("CE_CONFIG_POLICER_TBCIR");
    public static final ObjectDef CE_CONFIG_POLICER_TBEBS = lookup("CE_CONFIG_POLICER_TBEBS");
    public static final ObjectDef CE_CONFIG_POLICER_TBPBS = lookup("CE_CONFIG_POLICER_TBPBS");
    public static final ObjectDef CE_CONFIG_POLICER_TBPIR = lookup("CE_CONFIG_POLICER_TBPIR");
    public static final ObjectDef CE_CONFIG_POLICER_YELLOW_CMD = lookup("CE_CONFIG_POLICER_YELLOW_CMD");
    public static final ObjectDef CE_CONFIG_PORT_CONNECTION_ID = lookup("CE_CONFIG_PORT_CONNECTION_ID");
    public static final ObjectDef CE_CONFIG_PORT_MAC_LEARNING = lookup("CE_CONFIG_PORT_MAC_LEARNING");
    public static final ObjectDef CE_CONFIG_PORT_MAX_SET_CAPACITY = lookup("CE_CONFIG_PORT_MAX_SET_CAPACITY");
    public static final ObjectDef CE_CONFIG_PORT_POLICER_ENTRY = lookup("CE_CONFIG_PORT_POLICER_ENTRY");
    public static final ObjectDef CE_CONFIG_PORT_TC_MODE = lookup("CE_CONFIG_PORT_TC_MODE");
    public static final ObjectDef CLIENT_BIT_RATE = lookup("CLIENT_BIT_RATE");
    public static final ObjectDef DESIRED_COUNT = lookup("DESIRED_COUNT");
    public static final ObjectDef DIFFERENCE_BANDWIDTH = lookup("DIFFERENCE_BANDWIDTH");
    public static final ObjectDef ENABLED_FLAGS = lookup("ENABLED_FLAGS");
    public static final ObjectDef ERRORS = lookup("ERRORS");
    public static final ObjectDef ETHERNET_CAPACITY = lookup("ETHERNET_CAPACITY");
    public static final ObjectDef ETH_CONFIG_PORT_DUPLEX = lookup("ETH_CONFIG_PORT_DUPLEX");
    public static final ObjectDef ETH_CONFIG_PORT_FLOW_CONTROL = lookup("ETH_CONFIG_PORT_FLOW_CONTROL");
    public static final ObjectDef ETH_CONFIG_PORT_MASTER_SLAVE_MODE = lookup("ETH_CONFIG_PORT_MASTER_SLAVE_MODE");
    public static final ObjectDef ETH_CONFIG_PORT_MAX_FRAME_SIZE = lookup("ETH_CONFIG_PORT_MAX_FRAME_SIZE");
    public static final ObjectDef ETH_CONFIG_PORT_MODE = lookup("ETH_CONFIG_PORT_MODE");
    public static final ObjectDef ETH_CONFIG_PORT_NAME = lookup("ETH_CONFIG_PORT_NAME");
    public static final ObjectDef ETH_CONFIG_PORT_SPEED = lookup("ETH_CONFIG_PORT_SPEED");
    public static final ObjectDef ETH_CONFIG_PORT_TYPE = ObjectDefinitions.getInstance().lookup(EthernetCePortType.type, "ETH_CONFIG_PORT_TYPE");
    public static final ObjectDef EVENT_ACTION_CONTEXT_NAME = lookup("EVENT_ACTION_CONTEXT_NAME");
    public static final ObjectDef EVENT_ACTION_DEFINITION = lookup("EVENT_ACTION_DEFINITION");
    public static final ObjectDef EVENT_ACTION_IDENTITY = lookup("EVENT_ACTION_IDENTITY");
    public static final ObjectDef EVENT_ACTION_SEVERITY_THRESHOLD = lookup("EVENT_ACTION_SEVERITY_THRESHOLD");
    public static final ObjectDef EVENT_ACTION_SEVERITY_THRESHOLD_LOGIC = lookup("EVENT_ACTION_SEVERITY_THRESHOLD_LOGIC");
    public static final ObjectDef EVENT_ACTION_UNIT = lookup("EVENT_ACTION_UNIT");
    public static final ObjectDef IN_SETTING = lookup("IN_SETTING");
    public static final ObjectDef ITEM_ENABLED = lookup("ITEM_ENABLED");
    public static final ObjectDef ITEM_ID = lookup("ITEM_ID");
    public static final ObjectDef ITEM_PREFIX = lookup("ITEM_PREFIX");
    public static final ObjectDef ITEM_SYMBOL = lookup("ITEM_SYMBOL");
    public static final ObjectDef LABEL = lookup("LABEL");
    public static final ObjectDef LINE_CODE = lookup("LINE_CODE");
    public static final ObjectDef LINK_QUALITY = lookup("LINK_QUALITY");
    public static final ObjectDef MODE = lookup("MODE");
    public static final ObjectDef NAME_TABLE = lookup("NAME_TABLE");
    public static final ObjectDef POLLED_FIRST = lookup("POLLED_FIRST");
    public static final ObjectDef POLLED_SECOND = lookup("POLLED_SECOND");
    public static final ObjectDef POLLED_THIRD = lookup("POLLED_THIRD");
    public static final ObjectDef PORT_COUNT = lookup("PORT_COUNT");
    public static final ObjectDef PRIMARY = lookup("PRIMARY");
    public static final ObjectDef PRIMARY_ALARM_TYPE = lookup("PRIMARY_ALARM_TYPE");
    public static final ObjectDef PROTECTION = lookup("PROTECTION");
    public static final ObjectDef RATE = lookup("RATE");
    public static final ObjectDef RATE_CODE = lookup("RATE_CODE");
    public static final ObjectDef RATE_VALUE = lookup("RATE_VALUE");
    public static final ObjectDef REQUESTED_COUNT = lookup("REQUESTED_COUNT");
    public static final ObjectDef SECONDARY = lookup("SECONDARY");
    public static final ObjectDef SECONDARY_ALARM_TYPE = lookup("SECONDARY_ALARM_TYPE");
    public static final ObjectDef SERVICE_CONDITION = lookup("SERVICE_CONDITION");
    /** The summary's session of a row (MainView's column ProtocolAttributes.SESSION_PERCENTAGE): one definition. */
    public static final ObjectDef SERVICE_STATE = lookup("SESSION_PERCENTAGE");
    public static final ObjectDef SUM_BANDWIDTH = lookup("SUM_BANDWIDTH");
    public static final ObjectDef SYNC_SOURCE = lookup("SYNC_SOURCE");
    public static final ObjectDef TRANSPORT_MODE = lookup("TRANSPORT_MODE");
    public static final ObjectDef TRANSPORT_OPTION = lookup("TRANSPORT_OPTION");
    public static final ObjectDef TRANSPORT_RATE = lookup("TRANSPORT_RATE");
    public static final ObjectDef TRANSPORT_TYPE = lookup("TRANSPORT_TYPE");
    public static final ObjectDef TX_RATE = lookup("TX_RATE");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_BANDWIDTH = lookup("UNITY_RM_CONFIG_CAPABILITY_BANDWIDTH");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_BIT_RATE = lookup("UNITY_RM_CONFIG_CAPABILITY_BIT_RATE");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_CAPACITY = lookup("UNITY_RM_CONFIG_CAPABILITY_CAPACITY");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY = lookup("UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_INFO = lookup("UNITY_RM_CONFIG_CAPABILITY_INFO");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_MODULATION = lookup("UNITY_RM_CONFIG_CAPABILITY_MODULATION");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_NUM_OF_AUX_CHAN_MAX = lookup("UNITY_RM_CONFIG_CAPABILITY_NUM_OF_AUX_CHAN_MAX");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX = lookup("UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_OBSOLETE = lookup("UNITY_RM_CONFIG_CAPABILITY_OBSOLETE");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_PAYLOAD_ENCRYPTION = lookup("UNITY_RM_CONFIG_CAPABILITY_PAYLOAD_ENCRYPTION");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_TRIB_TYPE = lookup("UNITY_RM_CONFIG_CAPABILITY_TRIB_TYPE");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_UNUSED = lookup("UNITY_RM_CONFIG_CAPABILITY_UNUSED");
    public static final ObjectDef UNITY_RM_CONFIG_CAPABILITY_XPIC = lookup("UNITY_RM_CONFIG_CAPABILITY_XPIC");
    public static final ObjectDef UNIT_TYPE = lookup("UNIT_TYPE");
    public static final ObjectDef VCS = lookup("VCS");
    public static final ObjectDef WAYSIDE_CAPACITY = lookup("WAYSIDE_CAPACITY");
    public static final ObjectDef appChannels = PortProperties.SECOND_STATUS_CODE;
    public static final ObjectDef appConfig = PortProperties.STATUS;
    public static final ObjectDef appRates = PortProperties.FIRST_STATUS_CODE;
    public static final ObjectDef appState = PortProperties.ACTIVE_TYPE;
    public static final ObjectDef bitRate = lookup("bitRate");
    public static final ObjectDef capacityFree = lookup("capacityFree");
    public static final ObjectDef capacityLimit = lookup("capacityLimit");
    public static final ObjectDef capacityTotal = lookup("capacityTotal");
    public static final ObjectDef capacityUsed = lookup("capacityUsed");
    public static final ObjectDef caption = lookup("caption");
    public static final ObjectDef channelId = lookup("channelId");
    public static final ObjectDef channelName = lookup("channelName");
    public static final ObjectDef circuitCount = lookup("circuitCount");
    public static final ObjectDef connectorSession = PortProperties.CONFIGURED_TYPE;
    public static final ObjectDef connectorStatus = PortProperties.DESCRIPTION;
    public static final ObjectDef eventEnabled = lookup("eventEnabled");
    public static final ObjectDef firstEthernetDefinition = lookup("firstEthernetDefinition");
    public static final ObjectDef flagged = lookup("flagged");
    public static final ObjectDef g826Metric = lookup("g826Metric");
    public static final ObjectDef indexDef = lookup("indexDef");
    public static final ObjectDef labelField = lookup("labelField");
    public static final ObjectDef listItems = lookup("listItems");
    public static final ObjectDef liveValue = lookup("liveValue");
    public static final ObjectDef macAddressTable = lookup("MAC_TABLE_DATA");
    public static final ObjectDef maximumPauseRange = lookup("maximumPauseRange");
    public static final ObjectDef muxMappingMode = lookup("muxMappingMode");
    public static final ObjectDef nameDef = lookup("nameDef");
    public static final ObjectDef nameField = lookup("nameField");
    public static final ObjectDef performanceData = lookup("performanceData");
    public static final ObjectDef portCountDef = PORT_COUNT;
    public static final ObjectDef portExtraFlag = lookup("portExtraFlag");
    public static final ObjectDef portExtraInfo = ObjectDefinitions.getInstance().lookup(EthernetPortDuplex.TYPE, "CE_STATUS_PORT_DUPLEX");
    public static final ObjectDef portFlag = lookup("portFlag");
    public static final ObjectDef portInfo = ObjectDefinitions.getInstance().lookup(unnamed.EthernetSpeed.speedLabel, "CE_STATUS_PORT_SPEED");
    public static final ObjectDef portLabel = lookup("portLabel");
    public static final ObjectDef portStatus = lookup("CE_STATUS_PORT_PHY_LINK_UP");
    public static final ObjectDef portTitle = ETH_CONFIG_PORT_NAME;
    public static final ObjectDef protocolId = lookup("protocolId");
    public static final ObjectDef rateLimit = lookup("rateLimit");
    public static final ObjectDef rateMode = lookup("rateMode");
    public static final ObjectDef routeDestination = lookup("routeDestination");
    public static final ObjectDef routeGateway = lookup("routeGateway");
    public static final ObjectDef routeInterfaceType = lookup("routeInterfaceType");
    public static final ObjectDef routeMask = lookup("routeMask");
    public static final ObjectDef routeRowState = lookup("routeRowState");
    public static final ObjectDef rowStatus = lookup("rowStatus");
    public static final ObjectDef secondEthernetDefinition = lookup("secondEthernetDefinition");
    public static final ObjectDef tableStatus = lookup("tableStatus");
    public static final ObjectDef thirdEthernetDefinition = lookup("thirdEthernetDefinition");
    public static final ObjectDef titleDef = lookup("titleDef");
    public static final ObjectDef tributaryCapacity = lookup("tributaryCapacity");
    public static final ObjectDef tributaryEnabled = lookup("tributaryEnabled");
    public static final ObjectDef tributaryName = lookup("tributaryName");
    public static final ObjectDef tributaryRow = lookup("tributaryRow");
    public static final ObjectDef tributaryStatus = lookup("tributaryStatus");
    public static final ObjectDef tributaryToken = lookup("tributaryToken");
    public static final ObjectDef tributaryType = lookup("tributaryType");

    private ObjectDefs() {
    }

    private static ObjectDef lookup(String name) {
        return ObjectDefinitions.getInstance().lookup(name);
    }
}
