/*
 * A state listener that, on every state change, calls DiagnosticControlTimerView.updateButton with
 * its owner view.
 */
package unnamed;

final class TimerViewStateListener implements StateListener {
   private DiagnosticControlTimerView owner;

   private TimerViewStateListener(DiagnosticControlTimerView owner, byte marker) {
      this.owner = owner;
   }

   public final void onStateChanged() {
      DiagnosticControlTimerView.updateButton(this.owner);
   }

   /**
    * Delegates to the private constructor, which ignores its byte.
    */
   TimerViewStateListener(DiagnosticControlTimerView owner) {
      this(owner, (byte)0);
   }
}
