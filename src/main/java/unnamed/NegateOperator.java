/*
 * A two-way publisher operation over one Decimal source. Reading gives the source negated, and
 * writing stores the negation back. With negated(p) and p holding 3, a read gives -3, and writing
 * 5 sets p to -5.
 */
package unnamed;

public final class NegateOperator implements portal.publishers.TwoWayOperation {
    private NegateOperator(portal.publishers.Publisher operandSource) {
        this.operandSource = operandSource;
    }

    public final portal.publishers.Operand[] getOperands() {
        return (new portal.publishers.Operand[] { operandSource });
    }

    public final Object operate() {
        return ((Decimal) operandSource.getValue())
                .negate();
    }

    public final void inverse(Object aValue) {
        final Decimal decimal = (Decimal) aValue;
        operandSource.setValue(decimal.negate());
    }

    public static portal.publishers.Publisher negated(portal.publishers.Publisher operandSource) {
        return new portal.publishers.OperationExpression(new NegateOperator(
                operandSource));
    }

    private final portal.publishers.Publisher operandSource;
}
