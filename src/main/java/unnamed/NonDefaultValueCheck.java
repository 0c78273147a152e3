package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * TRUE while the protection state differs from the default (single) state.
 */
final class NonDefaultValueCheck implements ExpressionFunction {
    private final Publisher state;

    NonDefaultValueCheck(Publisher state) {
        this.state = state;
    }

    public final Object evaluate(Publisher[] operands) {
        return Boolean.valueOf(state.getValue() != DisplayFormat.SINGLE);
    }
}
