package unnamed;

import wmt.common.framework.ComponentKey;

/**
 * The kinds of component a radio component factory builds and looks up (antenna, radio, link,
 * sensor state and so on); a kind is compared by identity.
 */
public final class ComponentKind implements ComponentKey {
    public static final ComponentKind ACTIVE_FLAG = new ComponentKind("ACTIVE_FLAG");
    public static final ComponentKind ANTENNA = new ComponentKind("ANTENNA");
    public static final ComponentKind CONTENT = new ComponentKind("CONTENT");
    public static final ComponentKind COORDINATE_CONVERTER = new ComponentKind("COORDINATE_CONVERTER");
    public static final ComponentKind COVERAGE = new ComponentKind("COVERAGE");
    public static final ComponentKind FREQUENCY = new ComponentKind("FREQUENCY");
    public static final ComponentKind INPUT_FLAG = new ComponentKind("INPUT_FLAG");
    public static final ComponentKind LINK = new ComponentKind("LINK");
    public static final ComponentKind LINK_ELEMENT = new ComponentKind("LINK_ELEMENT");
    public static final ComponentKind LINK_PAIR = new ComponentKind("LINK_PAIR");
    public static final ComponentKind LOAD = new ComponentKind("LOAD");
    public static final ComponentKind LOCATION = new ComponentKind("LOCATION");
    public static final ComponentKind MAP_POSITION = new ComponentKind("MAP_POSITION");
    public static final ComponentKind POSITION = new ComponentKind("POSITION");
    public static final ComponentKind PROFILE = new ComponentKind("PROFILE");
    public static final ComponentKind QUALITY = new ComponentKind("QUALITY");
    public static final ComponentKind RADIO = new ComponentKind("RADIO");
    public static final ComponentKind RADIO_LINK = new ComponentKind("RADIO_LINK");
    public static final ComponentKind RADIO_MODEM = new ComponentKind("RADIO_MODEM");
    public static final ComponentKind RECEIVER_LOCATION = new ComponentKind("RECEIVER_LOCATION");
    public static final ComponentKind RSSI = new ComponentKind("RSSI");
    public static final ComponentKind SENSOR_STATE = new ComponentKind("SENSOR_STATE");
    public static final ComponentKind SENSOR_TYPE = new ComponentKind("SENSOR_TYPE");
    public static final ComponentKind SIGNAL_REPORT = new ComponentKind("SIGNAL_REPORT");
    public static final ComponentKind TARGET = new ComponentKind("TARGET");

    private final String name;

    private ComponentKind(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }

    public final String getName() {
        return name;
    }
}
