package portal.publishers;

/**
 * A function of the values of its operands; an {@link OperationExpression} reaches compute
 * through {@link ExpressionFunction}.
 */
public interface Computation extends ExpressionFunction {

    /** @return The value computed from the operands. */
    Object compute(Publisher[] operands);
}
