package unnamed;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

final class AncestorBoundsListener implements HierarchyBoundsListener {
   private PopupHost owner;

   AncestorBoundsListener(PopupHost owner) {
      this.owner = owner;
   }

   /**
    * Moving or resizing an ancestor realigns the popup to its anchor, keeping it in place on
    * screen.
    */
   public final void ancestorMoved(HierarchyEvent event) {
      this.owner.alignTo(this.owner.anchor);
   }

   public final void ancestorResized(HierarchyEvent event) {
      this.owner.alignTo(this.owner.anchor);
   }
}
