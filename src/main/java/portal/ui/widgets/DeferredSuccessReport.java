package portal.ui.widgets;

/**
 * Reports a name and value to a listener when run.
 */
final class DeferredSuccessReport implements Runnable {
  private LookupListener task;

  private String name;

  private Object value;

  /**
   * The format argument is not kept.
   */
  DeferredSuccessReport(AsyncParseFormat a, LookupListener t, String n, Object v) {
    this.task = t;
    this.name = n;
    this.value = v;
  }

  @Override
  public void run() {
    // Meant to run later, for example on the event thread; reports success with the captured name
    // and value.
    this.task.onSuccess(this.name, this.value);
  }
}
