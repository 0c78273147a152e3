/*
 * A Notifiable that, on each update, passes its stored table model and node to
 * ActiveAlarmsTableModel.access$700.
 */
package unnamed;

final class AlarmRowRefreshCallback implements Notifiable {
   private FrameworkNode node;
   private ActiveAlarmsTableModel owner;

   AlarmRowRefreshCallback(ActiveAlarmsTableModel owner, FrameworkNode node) {
      this.owner = owner;
      this.node = node;
   }

   public final void update() {
      ActiveAlarmsTableModel.access$700(this.owner, this.node);
   }
}
