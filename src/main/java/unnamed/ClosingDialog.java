/*
 * A hidable dialog that, when asked to hide, calls onConnected on the ModalContentDialog it holds;
 * it is always created modal.
 */
package unnamed;

import java.awt.Frame;

final class ClosingDialog extends HidableDialog {
   private ModalContentDialog closeHandler;

   ClosingDialog(ModalContentDialog closeHandler, Frame owner, String title, boolean modal) {
      super(owner, title, true);
      this.closeHandler = closeHandler;
   }

   protected final void hideDialog() {
      this.closeHandler.onConnected();
   }
}
