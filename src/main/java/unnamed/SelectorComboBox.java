/*
 * After a selection with a non-negative index, loads the chosen entry by its trimmed name in the
 * owning dialog and refreshes the dialog's buttons.
 */
package unnamed;

import javax.swing.JComboBox;

final class SelectorComboBox
  extends JComboBox
{
  private ListSelectionDialog owner;

  SelectorComboBox(ListSelectionDialog owner) {
    this.owner = owner;
  }

  public final void setSelectedIndex(int index) {
    super.setSelectedIndex(index);
    if (index >= 0) {
      // Until the dialog has a combo model, a selection changes only the combo box itself.
      if (owner.comboModel != null) {
        owner.loadNamed(owner.comboModel.getSelectedItem().toString().trim());
        owner.updateButtons();
      }
    }
  }
}
