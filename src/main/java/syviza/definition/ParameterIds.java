package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of protection, timeline, mirror, PPP and counter parameters.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ParameterIds {
    public static final ObjectDef ALARM_SOURCE = ObjectDefinitions.getInstance().lookup("ALARM_SOURCE");
    public static final ObjectDef AUX_CIRCUIT = ObjectDefinitions.getInstance().lookup("AUX_CIRCUIT");
    public static final ObjectDef DAY_TIMELINE_INTERVAL = ObjectDefinitions.getInstance().lookup("DAY_TIMELINE_INTERVAL");
    public static final ObjectDef DETECTED = ObjectDefinitions.getInstance().lookup("DETECTED");
    public static final ObjectDef FIRST_COUNTER = ObjectDefinitions.getInstance().lookup("FIRST_COUNTER");
    public static final ObjectDef LAST_CARRIER = ObjectDefinitions.getInstance().lookup("LAST_CARRIER");
    public static final ObjectDef LAST_UPDATE = ObjectDefinitions.getInstance().lookup("LAST_UPDATE");
    public static final ObjectDef PING = ObjectDefinitions.getInstance().lookup("PING");
    public static final ObjectDef PORT_COUNTER = ObjectDefinitions.getInstance().lookup("PORT_COUNTER");
    public static final ObjectDef PPP_FILTER = ObjectDefinitions.getInstance().lookup("PPP_ENCODING"); // a bundle's mode: 0 (FIRST) marks a free slot
    public static final ObjectDef PPP_TYPE = ObjectDefinitions.getInstance().lookup("PPP_ENCODING"); // the mode column (ProtocolMode)
    public static final ObjectDef PROTECTION_DELAY = ObjectDefinitions.getInstance().lookup("PROTECTION_DELAY");
    public static final ObjectDef PROTECTION_STATE = ObjectDefinitions.getInstance().lookup("PROTECTION_STATE");
    public static final ObjectDef QHOUR_TIMELINE_INTERVAL = ObjectDefinitions.getInstance().lookup("QHOUR_TIMELINE_INTERVAL");
    public static final ObjectDef READING_COUNT = ObjectDefinitions.getInstance().lookup("READING_COUNT");
    public static final ObjectDef READING_TOTAL = ObjectDefinitions.getInstance().lookup("READING_TOTAL");
    public static final ObjectDef REQUEST_FLAG = ObjectDefinitions.getInstance().lookup("REQUEST_FLAG");
    public static final ObjectDef REQUEST_VALUE = ObjectDefinitions.getInstance().lookup("REQUEST_VALUE");
    public static final ObjectDef SECOND_COUNTER = ObjectDefinitions.getInstance().lookup("SECOND_COUNTER");
    public static final ObjectDef channelState = ObjectDefinitions.getInstance().lookup("CHANNEL_STATE");
    public static final ObjectDef channelTable = ObjectDefinitions.getInstance().lookup("CHANNEL_TABLE");
    public static final ObjectDef mirrorMode = ObjectDefinitions.getInstance().lookup(MirrorMode.TYPE, "CE_FAULT_MIRROR_MODE");
    public static final ObjectDef mirrorPortKey = ObjectDefinitions.getInstance().lookup("MIRROR_PORT_KEY");
    public static final ObjectDef mirrorPortList = ObjectDefinitions.getInstance().lookup("MIRROR_PORT_LIST");
    public static final ObjectDef mirrorSlotSelection = ObjectDefinitions.getInstance().lookup("MIRROR_SLOT_SELECTION");

    private ParameterIds() {
    }
}
