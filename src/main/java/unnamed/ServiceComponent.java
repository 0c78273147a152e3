/*
 * Base class for a named component that moves between levels and reports results to registered
 * EventHandlers. setLevel moves from level 0 to 1 or 2 and calls the matching onStart or onPause
 * hook. Each fire method sends one ServiceResult through the shared EventNotifier and puts the
 * level back to 0, as reset does after onShutdown. Subclasses supply the three hooks.
 */
package unnamed;

import wmt.common.framework.EventHandler;
import wmt.common.framework.EventNotifier;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.ServiceResult;

public abstract class ServiceComponent implements ListenerRegistry {

  private EventNotifier dispatcher;
  /**
   * Current level: 0 idle, 1 after onStart, 2 after onPause.
   */
  private int state;
  private String name;

  /**
   * A null name throws NullPointerException before the notifier is created.
   */
  public ServiceComponent(String name) {
    this.state = 0;
    this.name = null;
    if (name == null) {
      throw new NullPointerException();
    } else {
      this.name = name;
      dispatcher = new EventNotifier();
      return;
    }
  }

  public final String getName3() {
    return name;
  }

  public final void addListener(EventHandler listener) {
    dispatcher.addListener(listener);
  }

  public final void removeListener(EventHandler listener) {
    dispatcher.removeListener(listener);
  }

  /**
   * Throws IllegalStateException unless the level is 0. Passing 0 changes nothing, 1 or 2 sets the
   * level before calling its hook, and any other value throws IllegalArgumentException.
   */
  public final void setLevel(int level) {
    if (this.state != 0)
      throw new IllegalStateException();
    if (level != 0)
      switch (level) {
        case 1:
          this.state = 1;
          onStart();
          return;

        case 2:
          this.state = 2;
          onPause();
          return;

        default:
          throw new IllegalArgumentException();
      }
  }

  public final int getIndex() {
    return state;
  }

  /**
   * The level returns to 0 only after onShutdown returns, so an exception there leaves the old
   * level in place.
   */
  public final void reset() {
    onShutdown();
    this.state = 0;
  }

  protected abstract void onStart();

  protected abstract void onPause();

  protected abstract void onShutdown();

  protected final void fireEvent() {
    dispatch(ServiceResult.SUCCESS, null);
  }

  protected final void fireEventWithArgs(String args[]) {
    dispatch(ServiceResult.WARNING, args);
  }

  protected final void fireAlertEvent(String args[]) {
    dispatch(ServiceResult.FAILURE, args);
  }

  protected final void fireUpdateEvent(String args[]) {
    dispatch(ServiceResult.ERROR, args);
  }

  /**
   * The level is reset before listeners run, so a listener may call setLevel again straight away.
   */
  private void dispatch(ServiceResult result, String args[]) {
    this.state = 0;
    dispatcher.fireEvent(this, name, result, args);
  }
}
