/*
 * Operand factory that creates a new TableRefresher for each scope it is given.
 */
package unnamed;

import portal.publishers.OperandFactory;
import portal.publishers.RunnableOperands;

public final class TableSourceFactory implements OperandFactory {
    public final RunnableOperands createOperation(Scope context) {
        return new TableRefresher(context);
    }
}
