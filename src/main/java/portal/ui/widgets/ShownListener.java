/*
 * On each hierarchy change, asks the owning watcher to watch the component's ancestors again for
 * the value source.
 */
package portal.ui.widgets;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

import portal.publishers.Publisher;

final class ShownListener implements HierarchyListener
  {
   private Publisher valueSource;
   private JComponent component;
   private HierarchyWatcher owner;

   ShownListener(HierarchyWatcher owner, Publisher valueSource,
     JComponent component)
    {
     this.owner = owner;
     this.valueSource = valueSource;
     this.component = component;
    }

   public final void hierarchyChanged(HierarchyEvent event)
    {
     // Re-watching on each change keeps the watched ancestors in step when the component is moved
     // to another parent.
     if (event.getID() == HierarchyEvent.HIERARCHY_CHANGED)
        owner.watchAncestors(valueSource, component);
    }
  }
