package portal.publishers;

/**
 * The progress of an operation that waits for its operands: one step for each operand that holds
 * a value. Running it runs the operation, unless it was cancelled.
 */
final class OperationProgressSource implements ProgressSource {

    private final RunnableOperands operation;
    private volatile boolean cancelled;

    OperationProgressSource(RunnableOperands operation) {
        this.operation = operation;
    }

    public Dependency[] getDependencies() {
        return operation.getOperands();
    }

    public int getTotal() {
        return operation.getOperands().length;
    }

    public int getProgress() {
        Operand[] operands = operation.getOperands();
        int done = 0;
        for (int i = 0; i < operands.length; i++) {
            if (operands[i].isBound()) {
                done++;
            }
        }
        return done;
    }

    public void cancel() {
        cancelled = true;
    }

    /** The messages of the operands' diagnostics, or null while they have none. */
    public String getError() {
        Diagnostics status = RawRegistry.combineStates(java.util.Arrays.asList(operation.getOperands()));
        return status.hasMessages() ? status.toString() : null;
    }

    public void run() {
        if (!cancelled) {
            operation.run();
        }
    }
}
