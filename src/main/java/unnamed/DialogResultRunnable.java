/*
 * Stores the group built from the listener's refresher in slot 0 of its circuits array, then
 * disposes its dialog.
 */
package unnamed;

final class DialogResultRunnable
        implements Runnable {
  private CircuitGroupOkListener task;

  DialogResultRunnable(CircuitGroupOkListener apply) {
    task = apply;
  }

  public final void run() {
    task.circuits[0] = CircuitsPanel.buildGroup(task.refresher);
    task.dialog.dispose();
  }
}
