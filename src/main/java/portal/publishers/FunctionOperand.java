package portal.publishers;

/**
 * FunctionOperand applies an ExpressionFunction to an array of operands. Inverse
 * assignments are passed along to the ExpressionFunction when it is invertible.
 */
final class FunctionOperand implements InvertibleOperation {
    private final ExpressionFunction function;

    /** Array of publishers. */
    private final Publisher[] operands;

    FunctionOperand(Publisher[] operands, ExpressionFunction function) {
        this.operands = operands;
        this.function = function;
    }

    /**
     * The passed publishers are ignored; the ones given to the constructor are used.
     */
    public final Object apply(Publisher[] ignore) {
        return function.apply(operands);
    }

    /**
     * A non-invertible function ignores inverse writes.
     */
    public final void inverse(Object value, Publisher[] ignore) {
        if (this.function instanceof InvertibleOperation) {
            InvertibleOperation oper = (InvertibleOperation)this.function;
            oper.inverse(value, operands);
        }
    }

}
