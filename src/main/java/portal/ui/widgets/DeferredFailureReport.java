package portal.ui.widgets;

/**
 * Reports a name to a listener when run.
 */
final class DeferredFailureReport implements Runnable {
  private LookupListener task;

  private String name;

  /**
   * The format argument is not kept.
   */
  DeferredFailureReport(AsyncParseFormat a, LookupListener t, String n) {
    this.task = t;
    this.name = n;
  }

  @Override
  public void run() {
    // Reports failure for the captured name only.
    this.task.onFailure(this.name);
  }
}
