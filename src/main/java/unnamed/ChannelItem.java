package unnamed;

import wmt.common.components.RingStyle;

/**
 * An item of a chart channel as a form lists it: its style and the formats of its up to three
 * values (the optional one may be null).
 */
public interface ChannelItem {
    RingStyle getStyle();

    ScaledFormatter getFirstFormat();

    ScaledFormatter getSecondFormat();

    ScaledFormatter getOptionalFormat();
}
