/*
 * Operand factory that builds a RadioModulationHub for the scope and returns a SelectionUpdater
 * over the hub's joined table and the publisher from getPairedSeries.
 */
package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.OperandFactory;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

public class SessionFactory implements OperandFactory {

    /**
     * Creates the operation.
     */
    public final RunnableOperands createOperation(Scope scope) {
        RadioModulationHub dependency;
        ColumnTable table = (dependency = new RadioModulationHub(scope)).getJoined();
        Publisher publisher = dependency.getPairedSeries();
        return new SelectionUpdater(this, table, publisher);
    }
}
