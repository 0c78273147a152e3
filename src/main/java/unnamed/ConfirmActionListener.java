/*
 * On confirm, takes the dialog's current result as its chosen result, stores it as the default for
 * the module type, then closes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener
  implements ActionListener
{
  private ListSelectionDialog owner;

  ConfirmActionListener(ListSelectionDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.chosenResult = owner.currentResult();
    // A result without a title is still kept as chosen but is not stored as a default.
    if (owner.chosenResult.getTitle() != null) {
      owner.store.setDefault(owner.moduleType, owner.chosenResult.getTitle(), owner.chosenResult);
    }
    owner.dispose();
  }
}
