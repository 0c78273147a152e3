/*
 * Rebuilds a ComponentBinder's binding when run, for example from a queued task.
 */
package portal.ui.widgets;

import java.awt.Component;

import portal.publishers.Dependency;

import unnamed.Notifiable;

final class DeferredRefresher implements Runnable
  {
   private Dependency slots[];
   private Component component;
   private Notifiable callback;
   private ComponentBinder owner;

   DeferredRefresher(ComponentBinder owner, Dependency slots[],
     Component component, Notifiable callback)
   {
      this.owner = owner;
      this.slots = slots;
      this.component = component;
      this.callback = callback;
   }

   public final void run()
   {
      // Detaching first clears the binder's existing binding before attachNow rebuilds it from the
      // same slots, component and callback.
      owner.detach();
      ComponentBinder.attachNow(owner, slots, component, callback);
   }
}
