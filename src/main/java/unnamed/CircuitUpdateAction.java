/*
 * When executed, reads the circuit key selected in the group and runs a context update task for it
 * under a progress dialog owned by the picker panel.
 */
package unnamed;

final class CircuitUpdateAction
  implements Action
{
  private final SelectionGroup group;
  private CircuitPickerPanel controller;

  public CircuitUpdateAction(CircuitPickerPanel controller, SelectionGroup group) {
    this.controller = controller;
    this.group = group;
  }

  public final void execute() {
    portal.config.circuits.ConnectableKey key = (portal.config.circuits.ConnectableKey)group.getSelected();
    // With nothing selected, execution does nothing.
    if (key != null) {
      ContextUpdateTask task = new ContextUpdateTask(controller, key);
      portal.publishers.ProgressDialogs.showDialog(controller, task, false);
    }
  }
}
