package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class FrameFocusListener implements WindowFocusListener {
   private PopupHint frame;

   FrameFocusListener(PopupHint frame) {
      this.frame = frame;
   }

   /**
    * Losing window focus dismisses the popup.
    */
   public final void windowLostFocus(WindowEvent event) {
      PopupHint.access$800(this.frame);
   }

   public final void windowGainedFocus(WindowEvent event) {
   }
}
