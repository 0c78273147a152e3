/*
 * Callback that asks the owning refresher to refresh when it is called.
 */
package portal.publishers;

import unnamed.Notifiable;

final class RefreshCallback implements Notifiable {
  public final void call() {
    owner.refresh();
  }

  RefreshCallback(final DataRefresher owner) {
    this.owner = owner;
  }

  private DataRefresher owner;
}
