package unnamed;

import portal.publishers.Evaluator2;
import portal.publishers.Publisher;

/**
 * True while the panel's channel set holds valid data for all its channels; it enables the
 * Apply button.
 */
final class AllItemsValidCondition implements Evaluator2 {
    private final ChannelSetEditor owner;

    AllItemsValidCondition(ChannelSetEditor owner) {
        this.owner = owner;
    }

    public final Object evaluate(Publisher[] operands) {
        return Booleans.valueOf(owner.model.isValid());
    }
}
