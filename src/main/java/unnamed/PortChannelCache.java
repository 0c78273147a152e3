/*
 * Holds the channel-state publisher and the channel column table for one framework node. It also
 * keeps a lazily filled map from channel number to ProbeSource, so each channel's publisher is
 * built once and then reused.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import syviza.definition.ParameterIds;

public final class PortChannelCache
{
    public PortChannelCache(final ProtocolFactory protocolFactory, final FrameworkNode frameworkNode) {
        this.cache = new HashMap();
        this.publisher = new Scope(protocolFactory, frameworkNode).getTable(ParameterIds.channelState);
        this.boundPublisher = protocolFactory.tableFor(TableObjectKey.createDefault(frameworkNode, ParameterIds.channelTable));
    }

    public final portal.publishers.Publisher getPublisher() {
        return this.publisher;
    }

    /**
     * On the first request for a channel number, a ProbeSource is built from this cache and stored
     * under the boxed number; later calls for the same number return the same source publisher.
     */
    public final portal.publishers.Publisher getChannelPublisher(final int channel) {
        ProbeSource probeSource = (ProbeSource)this.cache.get(CheckBoxSlotSelectorWidget.boxInteger(channel));
        if (probeSource == null) {
            probeSource = new ProbeSource(this, channel);
            this.cache.put(CheckBoxSlotSelectorWidget.boxInteger(channel), probeSource);
        }
        return probeSource.source;
    }

    /**
     * Package-visible, so ProbeSource, which receives this cache, can reach both publishers.
     */
    final portal.publishers.Publisher publisher;
    final portal.publishers.ColumnTable boundPublisher;
    private final Map cache;
}
