/*
 * Callback that makes the owning alarms model refresh its rows whenever fired.
 */
package unnamed;

final class AlarmRowsRefresher implements Notifiable {

   private AllActiveAlarmsModel owner;

   AlarmRowsRefresher(final AllActiveAlarmsModel model) {
      owner = model;
   }

   public final void fire() {
      owner.refreshRows();
   }

}
