package portal.diagnostics.ethernet;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Listener whose three callbacks ignore every event; the table model passed to the constructor is
 * not kept.
 */
final class EmptyListDataListener implements ListDataListener
{
   EmptyListDataListener( FilterTableModel filtertablemodel )
   {
   }

   public final void contentsChanged( ListDataEvent listdataevent )
   {
   }

   public final void intervalAdded( ListDataEvent listdataevent )
   {
   }

   public final void intervalRemoved( ListDataEvent listdataevent )
   {
   }
}
