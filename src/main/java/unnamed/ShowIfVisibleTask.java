/*
 * A runnable that refreshes the session monitor frame's view only if the frame is visible when it
 * runs.
 */
package unnamed;

final class ShowIfVisibleTask implements Runnable {
  ShowIfVisibleTask(SessionMonitorFrame source) {
    this.source = source;
  }

  public void run() {
    if (source.isVisible()) {
      source.refreshView();
    }
  }

  private SessionMonitorFrame source;
}
