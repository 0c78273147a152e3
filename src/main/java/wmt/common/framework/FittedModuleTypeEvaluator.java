package wmt.common.framework;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import unnamed.ChannelSet;
import unnamed.Scope;

/**
 * Gives the module type fitted at the scope's context, as the channel set holds it (NONE when
 * the context is empty).
 */
final class FittedModuleTypeEvaluator implements ExpressionFunction {
    private final Scope scope;
    private final ChannelSet set;

    FittedModuleTypeEvaluator(Scope scope, ChannelSet set) {
        this.scope = scope;
        this.set = set;
    }

    public final Object evaluate(Publisher[] operands) {
        return set.getChannelState(scope.getFramework()).getPrimaryAlarmSet();
    }
}
