package unnamed;

import java.awt.event.MouseEvent;

final class ClickListener2 extends MouseHandler {
   private PopupHost owner;

   ClickListener2(PopupHost owner) {
      this.owner = owner;
   }

   /**
    * Any click opens the owner's current content.
    */
   public final void mouseClicked(MouseEvent event) {
      this.owner.open(this.owner.content);
   }
}
