/*
 * A ListDataListener whose constructor and three callbacks all do nothing, so list changes
 * reaching it are ignored; the FilterTableModel argument is not kept.
 */
package portal.diagnostics.ethernet;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class EmptyListDataListener implements ListDataListener
{
   EmptyListDataListener( FilterTableModel filterTableModel )
   {
   }

   public final void contentsChanged( ListDataEvent event )
   {
   }

   public final void intervalAdded( ListDataEvent event )
   {
   }

   public final void intervalRemoved( ListDataEvent event )
   {
   }
}
