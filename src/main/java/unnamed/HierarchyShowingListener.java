/*
 * Attaches the given component listener while the event's component is showing and detaches it
 * when it stops showing. After every hierarchy change, whether or not showing changed, it
 * invalidates the owner's inner panel and schedules a refresh.
 */
package unnamed;

import java.awt.event.ComponentListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

final class HierarchyShowingListener implements HierarchyListener {
   private ComponentListener listener;
   private CircuitListPanel owner;

   HierarchyShowingListener(CircuitListPanel panel, ComponentListener listener) {
      this.owner = panel;
      this.listener = listener;
   }

   public final void hierarchyChanged(HierarchyEvent event) {
      // 4 is HierarchyEvent.SHOWING_CHANGED
      if ((event.getChangeFlags() & 4L) != 0L && event.getComponent() != null) {
         if (event.getComponent().isShowing()) {
            event.getComponent().addComponentListener(this.listener);
         } else {
            event.getComponent().removeComponentListener(this.listener);
         }
      }

      this.owner.panel.getPanel().invalidate();
      this.owner.refreshLater();
   }
}
