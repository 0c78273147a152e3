/*
 * A window state listener whose handler reads the new state without acting on it; its PopupHint
 * argument is not kept.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

final class PopupStateListener implements WindowStateListener {
   PopupStateListener(PopupHint owner) {
   }

   public final void windowStateChanged(WindowEvent event) {
      event.getNewState();
   }
}
