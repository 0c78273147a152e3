/*
 * Binds a panel's table and a data source as the operands of a runnable. run passes a new
 * ContextRefreshTask through TransactionManager.isTracked, and getOperands reports the data source
 * and the table's publisher.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

final class ComponentPublisher implements RunnableOperands {
  final ModelEditorPanel owner;
  private Publisher dataSource;

  ComponentPublisher(ModelEditorPanel owner, Publisher dataSource) {
    this.owner = owner;
    this.dataSource = dataSource;
  }

  public final void run() {
    TransactionManager.isTracked(new ContextRefreshTask(this));
  }

  public final Operand[] getOperands() {
    return new Operand[]{dataSource, owner.table.getPublisher()};
  }

  /** Hands the selected endpoint to the panel (the accessor ContextRefreshTask calls). */
  static void access$800(ModelEditorPanel panel, portal.config.circuits.CircuitEndpoint endpoint) {
    // Forwards to the panel's own static method of the same name.
    ModelEditorPanel.access$800(panel, endpoint);
  }
}
