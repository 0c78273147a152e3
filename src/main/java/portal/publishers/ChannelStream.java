package portal.publishers;

import unnamed.Notifiable;
import unnamed.ChannelSet;
import wmt.common.framework.ContextId;

/**
 * One context's values: the source's value while the context is one of the channels in use of the
 * channel set, else null. Bound once both the channel set and the source are.
 */
public final class ChannelStream extends ForwardingPublisher {

    private final ContextId context;
    private final ChannelSet channels;

    public ChannelStream(ContextId context, ChannelSet channels, Publisher source) {
        super(source);
        this.context = context;
        this.channels = channels;
    }

    private boolean isInUse() {
        return channels.isValid() && channels.getActiveTypes().contains(context);
    }

    public Object getValue() {
        return isInUse() ? sourceValue() : null;
    }

    public boolean isBound() {
        return channels.isReady() && source.isBound();
    }

    public void addListener(Notifiable listener) {
        channels.subscribe(listener);
        source.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        channels.unsubscribe(listener);
        source.removeListener(listener);
    }
}
