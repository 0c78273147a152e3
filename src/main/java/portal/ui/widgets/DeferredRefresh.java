package portal.ui.widgets;

/**
 * Flushes the pending work of a format for a listener when run.
 */
final class DeferredRefresh implements Runnable {
  private LookupListener task;

  private AsyncParseFormat format;

  DeferredRefresh(AsyncParseFormat f, LookupListener t) {
    this.format = f;
    this.task = t;
  }

  @Override
  public void run() {
    // Flushes the pending work of the captured format when run.
    AsyncParseFormat.access$700(this.format, this.task);
  }
}
