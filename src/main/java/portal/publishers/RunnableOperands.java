package portal.publishers;

/**
 * Adds the Operand requirements to Runnable.
 */

public interface RunnableOperands extends Runnable {
    /**
     * Returns the Operand list this operation requires.
     */
    Operand[] getOperands();
}
