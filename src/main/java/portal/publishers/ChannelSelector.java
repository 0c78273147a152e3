package portal.publishers;

import unnamed.ChannelSet;

/**
 * The channels that can be selected: the contexts of a channel set's channels in use.
 */
public final class ChannelSelector implements Evaluator2
{
    private final ChannelSet channels;

    public ChannelSelector(ChannelSet channels)
    {
        this.channels = channels;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return channels.getActiveTypes();
    }
}
