/*
 * Maps a boolean publisher to a channel status: true gives up and false gives down. The sources
 * passed to compute are ignored.
 */
package unnamed;

import portal.publishers.BooleanPublisher;
import portal.publishers.PublisherSource;
import portal.publishers.ValueComputer;
import syviza.definition.ChannelStatus;

final class FlagValueComputer implements ValueComputer {

    FlagValueComputer(StatusPanel panel,BooleanPublisher publisher) {
        flag=publisher;
    }

    public final Object compute(PublisherSource[] sources) {
        if (((Boolean)flag.getValue()).booleanValue())
            return ChannelStatus.up;
        else
            return ChannelStatus.down;
    }

    private BooleanPublisher flag;
}
