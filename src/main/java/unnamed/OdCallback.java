package unnamed;

final class OdCallback implements StateListener {
   private DiagnosticControlTimerView owner;

   private OdCallback(DiagnosticControlTimerView owner, byte marker) {
      this.owner = owner;
   }

   /**
    * Any state change refreshes the owner's timer.
    */
   public final void onStateChanged() {
      DiagnosticControlTimerView.updateButton(this.owner);
   }

   OdCallback(DiagnosticControlTimerView owner) {
      this(owner, (byte)0);
   }
}
