package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * Selects the whole user name when its field gains the focus.
 */
final class FirstFocusListener extends FocusAdapter {

   final UserManagementPanel dialog;

   FirstFocusListener(final UserManagementPanel panel) {
      dialog = panel;
   }

   public final void focusGained(final FocusEvent event) {
      // Deferred so the selection happens after the focus change has finished.
      SwingUtilities.invokeLater(new UsernameSelectAllTask(this));
   }
}
