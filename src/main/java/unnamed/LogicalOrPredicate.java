/*
 * Returns the Boolean OR of two publishers' current values. The operands are ignored.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class LogicalOrPredicate implements ExpressionFunction {
    private Publisher left;
    private Publisher right;

    LogicalOrPredicate(Publisher left, Publisher right) {
        this.left = left;
        this.right = right;
    }

    public final Object evaluate(Publisher[] operands) {
        // Because || short-circuits, the right value is not read when the left is true. A null
        // value fails on unboxing.
        return IncrementOperation.toBoolean((Boolean)this.left.getValue() || (Boolean)this.right.getValue());
    }
}
