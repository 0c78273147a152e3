/*
 * Returns the secondary alarm set of the channel state for the scope's current context, whatever
 * that id is. The operands are ignored.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ContextValueSupplier implements ExpressionFunction {
    private Scope scope;
    private ChannelSet channels;

    ContextValueSupplier(Scope scope1, ChannelSet channels1) {
        scope = scope1;
        channels = channels1;
    }

    public final Object evaluate(Publisher[] operands) {
        ContextValueSupplier supplier1 = this;
        wmt.common.framework.ContextId contextId = scope.getContext().getContextId();
        return supplier1.channels.getChannelState(contextId).getSecondaryAlarmSet();
    }
}
