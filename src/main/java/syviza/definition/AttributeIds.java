package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * The device objects read and set through the management protocol by protocol tasks and panels; the
 * ids, types and sizes come from the object definitions.
 */
public final class AttributeIds
{
    public static final ObjectDef ALARM = ObjectDefinitions.getInstance().lookup("ALARM");
    public static final ObjectDef AREA = ObjectDefinitions.getInstance().lookup("AREA", (byte) 4);
    public static final ObjectDef BUNDLE_INDEX = ObjectDefinitions.getInstance().lookup("BUNDLE_INDEX");
    public static final ObjectDef CONNECTED_HOSTS = ObjectDefinitions.getInstance().lookup("CONNECTED_HOSTS", (byte) 4);
    public static final ObjectDef DAY_LOG_RANGE = ObjectDefinitions.getInstance().lookup("DAY_LOG_RANGE");
    public static final ObjectDef DEFAULT_PROTOCOL_MODE = ObjectDefinitions.getInstance().lookup("BUNDLE_MODE_KEY");
    public static final ObjectDef DESTINATION_ADDRESS = ObjectDefinitions.getInstance().lookup("DESTINATION_ADDRESS", (byte) 64);
    public static final ObjectDef DEVICE_TYPE = ObjectDefinitions.getInstance().lookup("DEVICE_TYPE");
    public static final ObjectDef DISPLAY_MODE = ObjectDefinitions.getInstance().lookup("DISPLAY_MODE");
    public static final ObjectDef DIVISION = ObjectDefinitions.getInstance().lookup("DIVISION");
    public static final ObjectDef ENABLED = ObjectDefinitions.getInstance().lookup("ENABLED");
    public static final ObjectDef ENDPOINT_DISCRIMINATOR = ObjectDefinitions.getInstance().lookup("PPP_PFC");
    public static final ObjectDef END_ADDRESS = ObjectDefinitions.getInstance().lookup("END_ADDRESS", (byte) 64);
    public static final ObjectDef FILE_SERVER_ADDRESS = ObjectDefinitions.getInstance().lookup("FILE_SERVER_ADDRESS", (byte) 4);
    public static final ObjectDef FRAGMENTATION = ObjectDefinitions.getInstance().lookup("PPP_FRAGMENT");
    public static final ObjectDef FRAGMENT_SIZE = ObjectDefinitions.getInstance().lookup("PPP_MRRU");
    public static final ObjectDef HEADER_COMPRESSION = ObjectDefinitions.getInstance().lookup("PPP_EGRESS_VID_ENABLE");
    public static final ObjectDef INTERFACE_INDEX = ObjectDefinitions.getInstance().lookup("INTERFACE_INDEX");
    public static final ObjectDef INTERLEAVE = ObjectDefinitions.getInstance().lookup("PPP_ACFC");
    public static final ObjectDef KEEPALIVE = ObjectDefinitions.getInstance().lookup("PPP_EGRESS_VID");
    public static final ObjectDef LAST_MODE = ObjectDefinitions.getInstance().lookup("LAST_MODE", (byte) 68);
    public static final ObjectDef LOAD_MODE = ObjectDefinitions.getInstance().lookup("LOAD_MODE");
    public static final ObjectDef MAGIC_NUMBER = ObjectDefinitions.getInstance().lookup("PPP_INGRESS_VID_ENABLE");
    public static final ObjectDef MAX_CYCLES = ObjectDefinitions.getInstance().lookup("MAX_CYCLES");
    public static final ObjectDef MAX_DELAY = ObjectDefinitions.getInstance().lookup("PPP_FRAGMENT_SIZE");
    public static final ObjectDef MODE = ObjectDefinitions.getInstance().lookup("MODE");
    public static final ObjectDef MRU = ObjectDefinitions.getInstance().lookup("PPP_INGRESS_VID");
    public static final ObjectDef MUX_TRANSCEIVER_TYPE = ObjectDefinitions.getInstance().lookup("MUX_TRANSCEIVER_TYPE");
    public static final ObjectDef NEW_VERSION = ObjectDefinitions.getInstance().lookup("NEW_VERSION");
    public static final ObjectDef NEXT_HOP = ObjectDefinitions.getInstance().lookup("NEXT_HOP", (byte) 64);
    public static final ObjectDef OLD_VERSION = ObjectDefinitions.getInstance().lookup("OLD_VERSION");
    public static final ObjectDef PAYLOAD = ObjectDefinitions.getInstance().lookup("PAYLOAD", (byte) 4);
    public static final ObjectDef PRIORITY_GROUP_CYCLES = ObjectDefinitions.getInstance().lookup("PRIORITY_GROUP_CYCLES");
    public static final ObjectDef PROTOCOL_MODE = ObjectDefinitions.getInstance().lookup("PPP_ENCODING");
    public static final ObjectDef QUARTER_HOUR_LOG_RANGE = ObjectDefinitions.getInstance().lookup("QUARTER_HOUR_LOG_RANGE");
    public static final ObjectDef RELEASE = ObjectDefinitions.getInstance().lookup("RELEASE");
    public static final ObjectDef RELEASE_FILE_NAME = ObjectDefinitions.getInstance().lookup("RELEASE_FILE_NAME", (byte) 4);
    public static final ObjectDef RESULT_FIELD = ObjectDefinitions.getInstance().lookup("RESULT_FIELD");
    public static final ObjectDef RETRY_COUNT = ObjectDefinitions.getInstance().lookup("RETRY_COUNT");
    public static final ObjectDef RIP_MODE = ObjectDefinitions.getInstance().lookup("RIP_MODE");
    public static final ObjectDef ROUTE = ObjectDefinitions.getInstance().lookup("ROUTE");
    public static final ObjectDef ROUTE_ALT = ObjectDefinitions.getInstance().lookup("ROUTE_ALT");
    public static final ObjectDef ROUTE_TYPE = ObjectDefinitions.getInstance().lookup("ROUTE_TYPE");
    public static final ObjectDef ROW_SELECTION = ObjectDefinitions.getInstance().lookup("ROW_SELECTION");
    public static final ObjectDef RSTP_CAPABLE = ObjectDefinitions.getInstance().lookup("RSTP_CAPABLE", (byte) 68);
    public static final ObjectDef RULES = ObjectDefinitions.getInstance().lookup("RULES");
    public static final ObjectDef SENSOR_ENABLED = ObjectDefinitions.getInstance().lookup("SENSOR_ENABLED");
    public static final ObjectDef SENSOR_LEVEL = ObjectDefinitions.getInstance().lookup("SENSOR_LEVEL");
    public static final ObjectDef SENSOR_MODEL = ObjectDefinitions.getInstance().lookup("SENSOR_MODEL");
    public static final ObjectDef SEQUENCE_SIZE = ObjectDefinitions.getInstance().lookup("PPP_SEQUENCE_SIZE");
    public static final ObjectDef START_ADDRESS = ObjectDefinitions.getInstance().lookup("START_ADDRESS", (byte) 64);
    public static final ObjectDef STATUS = ObjectDefinitions.getInstance().lookup("STATUS");
    public static final ObjectDef STICKY = ObjectDefinitions.getInstance().lookup("STICKY", (byte) 68);
    public static final ObjectDef SUBNET_MASK = ObjectDefinitions.getInstance().lookup("SUBNET_MASK", (byte) 64);
    public static final ObjectDef TERMINAL_LOGIN = ObjectDefinitions.getInstance().lookup("TERMINAL_LOGIN", (byte) 4);
    public static final ObjectDef TRANSPORT_TYPE = ObjectDefinitions.getInstance().lookup("TRANSPORT_TYPE");
    public static final ObjectDef TRIB_NUMBERS = ObjectDefinitions.getInstance().lookup("TRIB_NUMBERS", (byte) 20);
    public static final ObjectDef TRIB_TYPES = ObjectDefinitions.getInstance().lookup("TRIB_TYPES", (byte) 20);
    public static final ObjectDef VC_TYPE = ObjectDefinitions.getInstance().lookup("VC_TYPE");
    public static final ObjectDef chartAttribute = ObjectDefinitions.getInstance().lookup("CHART_ATTRIBUTE");
    public static final ObjectDef linkAttribute = ObjectDefinitions.getInstance().lookup("LINK_ATTRIBUTE");
    public static final ObjectDef pathAttribute = ObjectDefinitions.getInstance().lookup("PATH_ATTRIBUTE");
    public static final ObjectDef peerAttribute = ObjectDefinitions.getInstance().lookup("PEER_ATTRIBUTE");
    public static final ObjectDef polarityAttribute = ObjectDefinitions.getInstance().lookup("POLARITY_ATTRIBUTE");
    public static final ObjectDef polarityEnabled = ObjectDefinitions.getInstance().lookup("POLARITY_ENABLED", (byte) 68);
    public static final ObjectDef synchEnabled = ObjectDefinitions.getInstance().lookup("SYNCH_ENABLED", (byte) 68);

    private AttributeIds()
    {
    }
}
