/*
 * A window listener that calls onConnected on the ModalContentDialog it holds when the window is
 * closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ModalContentDialogCloseAdapter extends WindowAdapter {
   private ModalContentDialog owner;

   ModalContentDialogCloseAdapter(ModalContentDialog owner) {
      this.owner = owner;
   }

   public final void windowClosing(WindowEvent e) {
      this.owner.onConnected();
   }
}
