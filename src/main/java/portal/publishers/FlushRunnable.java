/*
 * Runnable that detaches the listener's widget when it runs.
 */
package portal.publishers;

final class FlushRunnable implements Runnable {
  public final void run() {
    listener.widget.detach();
  }

  FlushRunnable(final WidgetUpdateListener listener) {
    this.listener = listener;
  }

  private WidgetUpdateListener listener;
}
