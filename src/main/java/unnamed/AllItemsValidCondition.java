package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * True while the panel's channel set holds valid data for all its channels; it enables the
 * Apply button.
 */
final class AllItemsValidCondition implements ExpressionFunction {
    private final ChannelSetEditor owner;

    AllItemsValidCondition(ChannelSetEditor owner) {
        this.owner = owner;
    }

    public final Object evaluate(Publisher[] operands) {
        return Booleans.valueOf(owner.model.isValid());
    }
}
