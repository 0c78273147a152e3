package portal.ui.widgets;

import unnamed.Callback2;

final class LayoutRunner implements Callback2
  {
   private TableLayout owner;

   LayoutRunner(TableLayout owner)
    {
     this.owner = owner;
    }

   /**
    * Assumes the owner's container is set. LayoutPropertyListener checks for null, but this does
    * not.
    */
   public final void update()
    {
     owner.layoutContainer(owner.container);
    }
  }
