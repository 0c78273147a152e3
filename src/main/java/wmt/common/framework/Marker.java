/*
 * Interface joining the channel-information and location contracts, with no members of its own.
 */
package wmt.common.framework;

import unnamed.ChannelInfoSource;

public interface Marker
    extends ChannelInfoSource, Locatable
{
}
