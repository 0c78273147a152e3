/*
 * Expression function that looks up the channel state of a fixed ContextId in the given ChannelSet
 * and returns its port status. The lookup repeats on each evaluate, so the result follows the
 * set's current state.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

/**
 * Supplies the port status of the protection's channel.
 */
final class LookupSupplier implements ExpressionFunction {
    private ChannelSet info;
    private ContextId protection;

    /**
     * Constructor.
     */
    LookupSupplier(ContextComponentPublishers factory, ChannelSet proxy,
                   ContextId contextId) {
        this.info = proxy;
        protection = contextId;
    }

    public final Object evaluate(Publisher[] publishers) {
        return this.info.getChannelState(this.protection).getPortStatus();
    }
}
