package wmt.common.framework;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import unnamed.ChannelSet;
import unnamed.Scope;

/**
 * Gives the description of the scope's context, as the channel set holds it.
 */
final class ContextDependentPublisher implements ExpressionFunction {
    private final Scope scope;
    private final ChannelSet set;

    ContextDependentPublisher(Scope scope, ChannelSet set) {
        this.scope = scope;
        this.set = set;
    }

    public final Object evaluate(Publisher[] operands) {
        return set.getChannelState(scope.getFramework()).getDescription();
    }
}
