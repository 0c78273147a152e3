package wmt.radiodist.sensormodels;

import wmt.common.components.LinkType;

/**
 * The kinds of period data that are built from a row of a sensor's history table.
 */
public final class SensorLinkTypes {
    /** Timing counters, received level and high/low values, in that order. */
    public static final LinkType[] LINK_TYPES = {
        LinkType.THIRD_KIND, LinkType.FOURTH_KIND, LinkType.FIFTH_KIND };

    private SensorLinkTypes() {
    }
}
