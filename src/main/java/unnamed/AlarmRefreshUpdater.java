/*
 * Rebuilds the owning panel's menu items on each notification, but only while its loopback state
 * reports itself available; otherwise the notification is ignored.
 */
package unnamed;

final class AlarmRefreshUpdater
  implements Notifiable
{
  private CircuitHighlightPanel owner;
  
  AlarmRefreshUpdater(CircuitHighlightPanel panel)
  {
    this.owner = panel;
  }
  
  public final void update()
  {
    if (this.owner.loopbackState.isAvailable()) {
      this.owner.rebuildMenuItems();
    }
  }
}
