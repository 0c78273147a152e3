package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

final class StateListener2 implements WindowStateListener {
   StateListener2(PopupHint owner) {
   }

   /**
    * The new state is read but not acted on.
    */
   public final void windowStateChanged(WindowEvent event) {
      event.getNewState();
   }
}
