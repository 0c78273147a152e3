/*
 * Asks a ComponentBinder to update its bindings when the component's showing state changes.
 */
package portal.ui.widgets;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

final class HierarchyVisibilityListener implements HierarchyListener
  {
   private ComponentBinder owner;

   HierarchyVisibilityListener(ComponentBinder owner)
    {
     this.owner = owner;
    }

   public final void hierarchyChanged(HierarchyEvent event)
    {
     // Other hierarchy changes, such as a new parent that does not change showing, are ignored.
     if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
        owner.updateBindings();
    }
  }
