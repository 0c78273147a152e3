package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Tells whether a channel is in use: its own enable flag and the enable flag of its scope must
 * both be set.
 */
final class StateCondition implements ExpressionFunction {

    private final Publisher scopeEnabled;
    private final Slot slot;
    private final Publisher channelEnabled;

    StateCondition(Publisher scopeEnabled, Slot slot, Publisher channelEnabled) {
        this.scopeEnabled = scopeEnabled;
        this.slot = slot;
        this.channelEnabled = channelEnabled;
    }

    public Object evaluate(Publisher[] operands) {
        return Boolean.valueOf(Boolean.TRUE.equals(scopeEnabled.getValue()) && Boolean.TRUE.equals(channelEnabled.getValue()));
    }

    public String toString() {
        return "StateCondition " + slot;
    }
}
