/*
 * Relays an update notification to ComponentBinder.notifyUpdate for the binder it was built with.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class CacheRefresher implements Notifiable
  {
   private ComponentBinder owner;

   CacheRefresher(ComponentBinder owner)
    {
     this.owner = owner;
    }

   public final void update()
    {
     ComponentBinder.notifyUpdate(owner);
    }
  }
