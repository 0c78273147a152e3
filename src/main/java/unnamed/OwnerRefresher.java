package unnamed;

/**
 * Callback that notifies its owning subscription set.
 */
final class OwnerRefresher implements Notifiable {
  private SubscriptionSet owner;

  OwnerRefresher(SubscriptionSet owner) {
    this.owner = owner;
  }

  /**
   * Any change on a watched publisher makes the owning set notify its callback.
   */
  public final void onChange() {
    this.owner.notifyCallback();
  }
}
