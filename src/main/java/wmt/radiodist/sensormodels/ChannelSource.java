package wmt.radiodist.sensormodels;

import wmt.common.components.LinkType;
import wmt.common.sensormodels.TimeZoneSource;

/**
 * The channels a configurable sensor model reads: the time zone its clock is shown in, and the
 * kinds of link data it can build.
 */
public final class ChannelSource {
    /** The link data kinds: timing settings, period RSL and high/low values. */
    public static final LinkType[] LINK_TYPES = { LinkType.THIRD_KIND, LinkType.FOURTH_KIND, LinkType.FIFTH_KIND };

    /** Where the clock's time zone comes from; may be null (UTC). */
    public final TimeZoneSource timeZoneSource;

    public ChannelSource(TimeZoneSource timeZoneSource) {
        this.timeZoneSource = timeZoneSource;
    }
}
