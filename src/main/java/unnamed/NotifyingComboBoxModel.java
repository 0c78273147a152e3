/*
 * Combo box model that calls notifyListeners on its FilteredComboBox after each selection change
 * made through the model.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;

final class NotifyingComboBoxModel
  extends DefaultComboBoxModel
{
  private FilteredComboBox owner;
  
  public NotifyingComboBoxModel(FilteredComboBox owner, Object[] items)
  {
    super(items);
    
    this.owner = owner;
  }
  
  public final void setSelectedItem(Object item)
  {
    super.setSelectedItem(item);
    // Called after the superclass call, so listeners see the new selection.
    owner.notifyListeners();
  }
}
