/*
 * Lays out the owner's container again when any observed property changes.
 */
package portal.ui.widgets;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class LayoutPropertyListener implements PropertyChangeListener
  {
   private TableLayout owner;

   LayoutPropertyListener(TableLayout owner)
    {
     this.owner = owner;
    }

   public final void propertyChange(PropertyChangeEvent event)
    {
     // Skipped while the layout has no container yet.
     if (owner.container != null) owner.layoutContainer(owner.container);
    }
  }
