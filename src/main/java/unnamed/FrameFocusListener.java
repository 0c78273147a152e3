package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class FrameFocusListener implements WindowFocusListener {
   private PopupHost frame;

   FrameFocusListener(PopupHost frame) {
      this.frame = frame;
   }

   /**
    * Losing window focus dismisses the popup.
    */
   public final void windowLostFocus(WindowEvent event) {
      this.frame.dismiss();
   }

   public final void windowGainedFocus(WindowEvent event) {
   }
}
