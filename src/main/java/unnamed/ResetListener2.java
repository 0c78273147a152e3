package unnamed;

final class ResetListener2 implements Callback2 {

   private AllActiveAlarmsModel owner;

   ResetListener2(final AllActiveAlarmsModel model) {
      owner = model;
   }

   public final void fire() {
      // Runs the model's reset routine.
      owner.refreshContexts();
   }

}
