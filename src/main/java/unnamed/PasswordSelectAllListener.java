/*
 * Focus listener that, on gaining focus, defers a SelectAllAction built with this listener until
 * events already queued have been processed.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

final class PasswordSelectAllListener extends FocusAdapter {

   final UserManagementPanel owner;

   PasswordSelectAllListener(final UserManagementPanel panel) {
      super();
      owner = panel;
   }

   @Override
   public final void focusGained(final FocusEvent event) {
      // Deferring lets the focus change finish before the action runs.
      SwingUtilities.invokeLater(new SelectAllAction(this));
   }

}
