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
    owner.chosenResult = ListSelectionDialog.access$1200(owner);
    // The result is stored only when it has a key; the dialog closes in both cases.
    if (owner.chosenResult.getKey() != null) {
      owner.valueStore.put(owner.context, owner.chosenResult.getKey(), owner.chosenResult);
    }
    owner.dispose();
  }
}
