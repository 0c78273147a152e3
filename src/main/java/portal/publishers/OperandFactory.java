package portal.publishers;

import unnamed.Scope;

/**
 * OperandFactory creates operands configured for a specified Scope.
 */
public interface OperandFactory {
    /**
     * Each call builds the operation for the given scope.
     */
    RunnableOperands createOperation(Scope scope);
}
