package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The value source (terminal type and channel option) of a rate selection model.
 */
final class GroupValueSource implements ExpressionFunction {
    private final RateSelectionModel model;

    GroupValueSource(RateSelectionModel model) {
        this.model = model;
    }

    public Object evaluate(Publisher[] operands) {
        return model.getValueSource();
    }
}
