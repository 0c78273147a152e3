package portal.ui.widgets;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import unnamed.Pair;

/**
 * The values of two publishers combined into one: a pair of the first value and the second.
 */
final class CombineFunction implements ExpressionFunction {
    private final Publisher first;
    private final Publisher second;

    CombineFunction(Publisher first, Publisher second) {
        this.first = first;
        this.second = second;
    }

    public final Object evaluate(Publisher[] operands) {
        return Pair.create(first.getValue(), second.getValue());
    }
}
