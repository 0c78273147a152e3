/*
 * Whenever an ancestor of the watched component moves or is resized, calls PopupHint.access$1100
 * with the owner and the owner's popup.
 */
package unnamed;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

final class AncestorBoundsListener implements HierarchyBoundsListener {
   private PopupHint owner;

   AncestorBoundsListener(PopupHint owner) {
      this.owner = owner;
   }

   public final void ancestorMoved(HierarchyEvent event) {
      // The popup field is read at event time, so a popup replaced after construction is the one
      // passed.
      PopupHint.access$1100(this.owner, this.owner.popup);
   }

   public final void ancestorResized(HierarchyEvent event) {
      PopupHint.access$1100(this.owner, this.owner.popup);
   }
}
