/*
 * Yields a Boolean: whether the applicability rule holds for the secondary alarm set of the
 * current context's channel state. The operands are ignored.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ContextAppliesPredicate implements ExpressionFunction {
    private Scope scope;
    private ChannelSet channels;
    private Applicability applicability;

    ContextAppliesPredicate(Scope scope1, ChannelSet channels1, Applicability applicability1) {
        scope = scope1;
        channels = channels1;
        applicability = applicability1;
    }

    public final Object evaluate(Publisher[] operands) {
        ContextAppliesPredicate predicate1 = this;
        wmt.common.framework.ContextId contextId;
        DeviceStatusView status;
        // The result is false when the context id is empty or its state is not all clear. Because
        // && short-circuits, an empty id is never looked up.
        if (!(contextId = scope.getContext().getContextId()).isEmpty() && (status = predicate1.channels.getChannelState(contextId)).isAllClear())
            return IncrementOperation.toBoolean(predicate1.applicability.applies(status.getSecondaryAlarmSet()));
        return IncrementOperation.toBoolean(false);
    }
}
