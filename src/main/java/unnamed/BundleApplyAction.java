/*
 * When notified, recomputes the owner's default level from the owner itself, then replaces the
 * presenter's action row with freshly created actions.
 */
package unnamed;

/**
 * Callback for refreshing type.
 */
final class BundleApplyAction implements Notifiable {
   private AlarmOptionsPanel owner;

   BundleApplyAction(AlarmOptionsPanel owner) {
      this.owner = owner;
   }

   public final void execute() {
      owner.defaultLevel = AlarmOptionsPanel.access$800(owner);
      owner.presenterHolder.setActionRow(owner.createActions());
   }
}
