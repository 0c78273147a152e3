package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Adapts a callback to the binder's internal refresh.
 */
final class CacheRefresher implements Callback2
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
