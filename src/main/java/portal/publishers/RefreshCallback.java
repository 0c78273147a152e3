package portal.publishers;

import unnamed.Callback2;

/**
 * Callback that refreshes the owner on every call.
 */
final class RefreshCallback implements Callback2 {
  public final void call() {
    owner.refresh();
  }

  RefreshCallback(final DataRefresher owner) {
    this.owner = owner;
  }

  private DataRefresher owner;
}
