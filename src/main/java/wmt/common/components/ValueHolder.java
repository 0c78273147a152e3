package wmt.common.components;

import unnamed.ChannelDataAccessor;

/**
 * Hands the channel data that combo models are filled from, and whether its choices may be
 * changed.
 */
public interface ValueHolder {
    /** @return the current channel data. */
    ChannelDataAccessor getValue();

    /** @return whether all choices are offered rather than only the current one. */
    boolean isEditable();
}
