package unnamed;

final class ApplyListener3 implements Callback2 {

   private AllActiveAlarmsModel owner;

   ApplyListener3(final AllActiveAlarmsModel model) {
      owner = model;
   }

   public final void fire() {
      // Runs the model's apply routine.
      owner.refreshRows();
   }

}
