/*
 * Callback that makes the owning alarms model refresh its contexts whenever fired.
 */
package unnamed;

final class AlarmContextsRefresher implements Notifiable {

   private AllActiveAlarmsModel owner;

   AlarmContextsRefresher(final AllActiveAlarmsModel model) {
      owner = model;
   }

   public final void fire() {
      owner.refreshContexts();
   }

}
