/*
 * Focus listener that, on gaining focus, queues a SelectAllTask built with this listener on the
 * event thread.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

final class SelectAllOnFocus extends FocusAdapter {

   final UserManagementPanel owner;

   SelectAllOnFocus(final UserManagementPanel panel) {
      super();
      owner = panel;
   }

   @Override
   public final void focusGained(final FocusEvent event) {
      // Queuing lets the focus change complete before the task runs.
      SwingUtilities.invokeLater(new SelectAllTask(this));
   }

}
