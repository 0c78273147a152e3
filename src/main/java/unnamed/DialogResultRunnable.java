package unnamed;

final class DialogResultRunnable
        implements Runnable {
  private ApplyListener2 task;

  DialogResultRunnable(ApplyListener2 apply) {
    task = apply;
  }

  public final void run() {
    // Stores the result in a one-slot array before disposing the dialog.
    task.circuits[0] = CircuitsPanel.buildGroup(task.refresher);
    task.dialog.dispose();
  }
}
