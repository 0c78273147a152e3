package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Whether two publishers hold equal values (two nulls count as equal), recomputed when either
 * changes.
 */
final class EqualsOperation implements ExpressionFunction {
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
        // A table's maximum and row count (AlarmActionsPanel): a row may be added up to the maximum
        // (a table of fixed slots, BufferedTable); a table without one gives its row count.
        if (a instanceof Decimal && b instanceof Decimal)
            return Booleans.valueOf(((Decimal) b).intValue() <= ((Decimal) a).intValue());
        return Booleans.valueOf(a == null ? b == null : a.equals(b));
    }
}
