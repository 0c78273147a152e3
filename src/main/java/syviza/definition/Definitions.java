package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of product details, routes, PPP links, XPIC, circuit rates and schedulers.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class Definitions {
    public static final ObjectDef BASE_RATE = ObjectDefinitions.getInstance().lookup("BASE_RATE");
    public static final ObjectDef BASE_RATE_GROUP = ObjectDefinitions.getInstance().lookup("BASE_RATE_GROUP");
    public static final ObjectDef BASE_RATE_INDEX = ObjectDefinitions.getInstance().lookup("BASE_RATE_INDEX");
    public static final ObjectDef BASE_RATE_NAME = ObjectDefinitions.getInstance().lookup("BASE_RATE_NAME");
    public static final ObjectDef BASE_RATE_ORDER = ObjectDefinitions.getInstance().lookup("BASE_RATE_ORDER");
    public static final ObjectDef EMS = ObjectDefinitions.getInstance().lookup("EMS");
    public static final ObjectDef MAPPED_FLAG = ObjectDefinitions.getInstance().lookup("MAPPED_FLAG");
    public static final ObjectDef MAPPED_LEVEL = ObjectDefinitions.getInstance().lookup("MAPPED_LEVEL");
    public static final ObjectDef MAPPED_LIMIT = ObjectDefinitions.getInstance().lookup("MAPPED_LIMIT");
    public static final ObjectDef MAPPED_OPTION = ObjectDefinitions.getInstance().lookup("MAPPED_OPTION");
    public static final ObjectDef MAPPED_RATE = ObjectDefinitions.getInstance().lookup("MAPPED_RATE");
    public static final ObjectDef OPTION_DEFINITION = ObjectDefinitions.getInstance().lookup("OPTION_DEFINITION");
    public static final ObjectDef PPP_ACFC = ObjectDefinitions.getInstance().lookup("PPP_ACFC");
    public static final ObjectDef PPP_EGRESS_VID = ObjectDefinitions.getInstance().lookup("PPP_EGRESS_VID");
    public static final ObjectDef PPP_EGRESS_VID_ENABLE = ObjectDefinitions.getInstance().lookup("PPP_EGRESS_VID_ENABLE");
    public static final ObjectDef PPP_ENCODING = ObjectDefinitions.getInstance().lookup("PPP_ENCODING");
    public static final ObjectDef PPP_EXTENDED_FIFTH = ObjectDefinitions.getInstance().lookup("PPP_EXTENDED_FIFTH");
    public static final ObjectDef PPP_EXTENDED_FIRST = ObjectDefinitions.getInstance().lookup("PPP_EXTENDED_FIRST");
    public static final ObjectDef PPP_EXTENDED_FOURTH = ObjectDefinitions.getInstance().lookup("PPP_EXTENDED_FOURTH");
    public static final ObjectDef PPP_EXTENDED_SECOND = ObjectDefinitions.getInstance().lookup("PPP_EXTENDED_SECOND");
    public static final ObjectDef PPP_EXTENDED_THIRD = ObjectDefinitions.getInstance().lookup("PPP_EXTENDED_THIRD");
    public static final ObjectDef PPP_FRAGMENT = ObjectDefinitions.getInstance().lookup("PPP_FRAGMENT");
    public static final ObjectDef PPP_FRAGMENT_SIZE = ObjectDefinitions.getInstance().lookup("PPP_FRAGMENT_SIZE");
    public static final ObjectDef PPP_IDENTITY = ObjectDefinitions.getInstance().lookup("PPP_IDENTITY");
    public static final ObjectDef PPP_INGRESS_VID = ObjectDefinitions.getInstance().lookup("PPP_INGRESS_VID");
    public static final ObjectDef PPP_INGRESS_VID_ENABLE = ObjectDefinitions.getInstance().lookup("PPP_INGRESS_VID_ENABLE");
    public static final ObjectDef PPP_INTERFACE = ObjectDefinitions.getInstance().lookup("PPP_INTERFACE");
    public static final ObjectDef PPP_KEY = ObjectDefinitions.getInstance().lookup("PPP_KEY");
    public static final ObjectDef PPP_MRRU = ObjectDefinitions.getInstance().lookup("PPP_MRRU");
    public static final ObjectDef PPP_NAME = ObjectDefinitions.getInstance().lookup("PPP_NAME");
    public static final ObjectDef PPP_PFC = ObjectDefinitions.getInstance().lookup("PPP_PFC");
    public static final ObjectDef PPP_SEQUENCE_SIZE = ObjectDefinitions.getInstance().lookup("PPP_SEQUENCE_SIZE");
    public static final ObjectDef PRIMARY_ROUTES = ObjectDefinitions.getInstance().lookup("PRIMARY_ROUTES");
    public static final ObjectDef SCHEDULER_BITS_HIGH = ObjectDefinitions.getInstance().lookup("SCHEDULER_BITS_HIGH");
    public static final ObjectDef SCHEDULER_BITS_LOW = ObjectDefinitions.getInstance().lookup("SCHEDULER_BITS_LOW");
    public static final ObjectDef SCHEDULER_INDEX = ObjectDefinitions.getInstance().lookup("SCHEDULER_INDEX");
    public static final ObjectDef SECONDARY_ROUTES = ObjectDefinitions.getInstance().lookup("SECONDARY_ROUTES");
    public static final ObjectDef TAG_FIELD = ObjectDefinitions.getInstance().lookup("TAG_FIELD");
    public static final ObjectDef TRANSPORT_MODE = ObjectDefinitions.getInstance().lookup("TRANSPORT_MODE");
    public static final ObjectDef channelEndDef = ObjectDefinitions.getInstance().lookup("channelEndDef");
    public static final ObjectDef channelStartDef = ObjectDefinitions.getInstance().lookup("channelStartDef");
    public static final ObjectDef circuitName = ObjectDefinitions.getInstance().lookup("circuitName");
    public static final ObjectDef countDefinition = ObjectDefinitions.getInstance().lookup("countDefinition");
    public static final ObjectDef extraDef = ObjectDefinitions.getInstance().lookup("extraDef");
    public static final ObjectDef extraSource = ObjectDefinitions.getInstance().lookup("extraSource");
    public static final ObjectDef filterText = ObjectDefinitions.getInstance().lookup("filterText");
    public static final ObjectDef firstDef = ObjectDefinitions.getInstance().lookup("firstDef");
    public static final ObjectDef firstProperty = ObjectDefinitions.getInstance().lookup("firstProperty");
    public static final ObjectDef gainDef = ObjectDefinitions.getInstance().lookup("gainDef");
    public static final ObjectDef labelDefinition = ObjectDefinitions.getInstance().lookup("labelDefinition");
    public static final ObjectDef linkEndDef = ObjectDefinitions.getInstance().lookup("linkEndDef");
    public static final ObjectDef linkStartDef = ObjectDefinitions.getInstance().lookup("linkStartDef");
    public static final ObjectDef lossDef = ObjectDefinitions.getInstance().lookup("lossDef");
    public static final ObjectDef lossSource = ObjectDefinitions.getInstance().lookup("lossSource");
    public static final ObjectDef modeDef = ObjectDefinitions.getInstance().lookup("modeDef");
    public static final ObjectDef modeDefinition = ObjectDefinitions.getInstance().lookup("modeDefinition");
    public static final ObjectDef modulationAttribute = ObjectDefinitions.getInstance().lookup("modulationAttribute");
    public static final ObjectDef nameColumn = ObjectDefinitions.getInstance().lookup("nameColumn");
    public static final ObjectDef overheadType = ObjectDefinitions.getInstance().lookup("overheadType");
    public static final ObjectDef portDefinition = ObjectDefinitions.getInstance().lookup("portDefinition");
    public static final ObjectDef primaryCount = ObjectDefinitions.getInstance().lookup("primaryCount");
    public static final ObjectDef primaryDefinition = ObjectDefinitions.getInstance().lookup("primaryDefinition");
    public static final ObjectDef rateDefinition = ObjectDefinitions.getInstance().lookup("rateDefinition");
    public static final ObjectDef ringDef = ObjectDefinitions.getInstance().lookup("ringDef");
    public static final ObjectDef ringSource = ObjectDefinitions.getInstance().lookup("ringSource");
    public static final ObjectDef secondDef = ObjectDefinitions.getInstance().lookup("secondDef");
    public static final ObjectDef secondProperty = ObjectDefinitions.getInstance().lookup("secondProperty");
    public static final ObjectDef secondaryCount = ObjectDefinitions.getInstance().lookup("secondaryCount");
    public static final ObjectDef secondaryDefinition = ObjectDefinitions.getInstance().lookup("secondaryDefinition");
    public static final ObjectDef stateDef = ObjectDefinitions.getInstance().lookup("stateDef");
    public static final ObjectDef startIndex = ObjectDefinitions.getInstance().lookup("startIndex");
    public static final ObjectDef tableDefinition = ObjectDefinitions.getInstance().lookup("tableDefinition");
    public static final ObjectDef thirdDef = ObjectDefinitions.getInstance().lookup("thirdDef");
    public static final ObjectDef thirdProperty = ObjectDefinitions.getInstance().lookup("thirdProperty");

    private Definitions() {
    }
}
