package unnamed;

import java.util.List;

import portal.publishers.Snapshot;

/**
 * Hands every call on to a channel set.
 */
final class ChannelSetProvider implements ChannelProvider
{
    private final ChannelSet channels;

    ChannelSetProvider(ChannelSet channels)
    {
        this.channels = channels;
    }

    public final void subscribe(Notifiable task)
    {
        channels.subscribe(task);
    }

    public final void unsubscribe(Notifiable task)
    {
        channels.unsubscribe(task);
    }

    public final boolean isValid()
    {
        return channels.isValid();
    }

    public final boolean isConnected()
    {
        return channels.isConnected();
    }

    public final Snapshot getSnapshot()
    {
        return channels.getSnapshot();
    }

    public final List getActiveTypes()
    {
        return channels.getActiveTypes();
    }

    public final List getTypesWithDetails()
    {
        return channels.getTypesWithDetails();
    }
}
