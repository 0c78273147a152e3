package portal.publishers;

/**
 * FunctionOperand applies an Evaluator2 to an array of operands. Inverse
 * assignments are passed along to the Evaluator2 when it is invertible.
 */
final class FunctionOperand implements InvertibleOperation {
    private final Evaluator2 function;

    /** Array of publishers. */
    private final Publisher[] operands;

    FunctionOperand(Publisher[] operands, Evaluator2 function) {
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
