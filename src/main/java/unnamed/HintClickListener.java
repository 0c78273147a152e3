/*
 * A mouse click makes the owning PopupHint call setItems with its own current items field.
 */
package unnamed;

import java.awt.event.MouseEvent;

final class HintClickListener extends MouseHandler {
   private PopupHint owner;

   HintClickListener(PopupHint owner) {
      this.owner = owner;
   }

   public final void mouseClicked(MouseEvent event) {
      this.owner.setItems(this.owner.items);
   }
}
