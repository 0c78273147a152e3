/*
 * Shows or hides a set of components according to a boolean publisher.
 */
package portal.ui.widgets;

import java.awt.Component;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class ComponentVisibilityUpdater implements Notifiable
  {
   private Publisher valueSource;
   private Component components[];

   ComponentVisibilityUpdater(HierarchyWatcher owner, Publisher valueSource,
     Component components[])
    {
     this.valueSource = valueSource;
     this.components = components;
    }

   public final void update()
    {
     boolean visible;
     try
      {
       // True only for a valid Boolean true; a valid value of another type throws here.
       visible = valueSource.isValid() && ((Boolean)valueSource.getValue()).
         booleanValue();
      }
     catch (Throwable error)
      {
       // On any failure every component is hidden before the error is rethrown, so none is left
       // visible in an unknown state.
       for (int index = 0; index < components.length; index++)
          components[index].setVisible(false);
       throw error;
      }
     for (int index = 0; index < components.length; index++)
        components[index].setVisible(visible);
    }
  }
