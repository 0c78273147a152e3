package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The rate of a rate selection model, as a number.
 */
final class TransitionValueSource implements ExpressionFunction {
    private final RateSelectionModel model;

    TransitionValueSource(RateSelectionModel model) {
        this.model = model;
    }

    public Object evaluate(Publisher[] operands) {
        return new Decimal(model.getRateValue());
    }
}
