package unnamed;

import portal.publishers.Evaluator2;
import portal.publishers.Publisher;

/**
 * The rate of a rate selection model, as a number.
 */
final class TransitionValueSource implements Evaluator2 {
    private final RateSelectionModel model;

    TransitionValueSource(RateSelectionModel model) {
        this.model = model;
    }

    public Object evaluate(Publisher[] operands) {
        return new Decimal(model.getRateValue());
    }
}
