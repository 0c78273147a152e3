package portal.publishers;

/**
 * Exposes an operation as an evaluator.
 */
final class OperationAdapter implements Operation, ExpressionFunction {
    private final TwoWayOperation operation;

    /**
     * Creates an adapter for an operation.
     * @param context the operation context.
     * @param operation the operation.
     */
    private OperationAdapter(final EvaluationContext context, final TwoWayOperation operation, byte first) {
        // The context and marker byte are ignored; only the operation is kept.
        this.operation = operation;
    }

    /**
     * Executes the operation.
     */
    public final Object apply(final Publisher[] parameters) {
        // Parameters are ignored; each call runs the operation again.
        return operation.operate();
    }

    /**
     * Returns the operation result.
     * @return the result of the wrapped operation.
     */
    public final Object getResult() {
        // The wrapped operation must also implement ResettableOperator, or this cast throws
        // ClassCastException.
        return ((ResettableOperator)operation).getResult();
    }


    /**
     * Creates an adapter for an operation.
     * @param context the operation context.
     * @param operation the operation.
     */
    OperationAdapter(final EvaluationContext context, final TwoWayOperation operation) {
        this(context, operation, (byte)0);
        
    }

}
