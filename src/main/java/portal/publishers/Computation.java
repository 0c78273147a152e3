package portal.publishers;

/**
 * A function of the values of its operands; an {@link OperationExpression} reaches compute
 * through {@link Evaluator2}.
 */
public interface Computation extends Evaluator2 {

    /** @return The value computed from the operands. */
    Object compute(Publisher[] operands);
}
