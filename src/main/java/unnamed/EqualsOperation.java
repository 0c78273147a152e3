package unnamed;

import portal.publishers.Evaluator2;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Whether two publishers hold equal values (two nulls count as equal), recomputed when either
 * changes.
 */
final class EqualsOperation implements Evaluator2 {
    private final Publisher left;
    private final Publisher right;

    private EqualsOperation(Publisher left, Publisher right) {
        this.left = left;
        this.right = right;
    }

    static Publisher createEquals(Publisher left, Publisher right) {
        return new OperationExpression(new EqualsOperation(left, right), left, right);
    }

    public final Object evaluate(Publisher[] operands) {
        Object a = left.getValue();
        Object b = right.getValue();
        return Booleans.valueOf(a == null ? b == null : a.equals(b));
    }
}
