package unnamed;

import portal.publishers.Publisher;
import portal.publishers.ValueHolder;

/**
 * The two values a channel keeps in the client: whether it is selected (false at first) and its
 * target value (0 at first, as after {@link PortalChannel#reset(boolean)}).
 */
final class ChannelParts
{
    private final Publisher first = new ValueHolder(Boolean.FALSE);
    private final Publisher second = new ValueHolder(new Decimal(0));

    private ChannelParts()
    {
    }

    /**
     * @return The parts of a new channel; the device, node and slot do not change their start.
     */
    static ChannelParts create(ProtocolFactory factory, FrameworkNode node, Slot slot)
    {
        return new ChannelParts();
    }

    /** @return The publisher of whether the channel is selected. */
    final Publisher getFirst()
    {
        return first;
    }

    /** @return The publisher of the channel's target value. */
    final Publisher getSecond()
    {
        return second;
    }
}
