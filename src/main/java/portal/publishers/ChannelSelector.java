package portal.publishers;

import unnamed.ChannelSet;

/**
 * The channels that can be selected: the components of a channel set (its descriptors, as the
 * channel set lists them; MainView's ContextPairMapper reads them as ComponentDescriptors).
 */
public final class ChannelSelector implements ExpressionFunction
{
    private final ChannelSet channels;

    public ChannelSelector(ChannelSet channels)
    {
        this.channels = channels;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return channels.buildPrimaryItems();
    }
}
