/*
 * Lays out the owning layout's container when notified.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class LayoutRunner implements Notifiable
  {
   private TableLayout owner;

   LayoutRunner(TableLayout owner)
    {
     this.owner = owner;
    }

   public final void update()
    {
     owner.layoutContainer(owner.container);
    }
  }
