/*
 * Pushes the combo box's selected item into ComboField.valueSource, doing nothing when no item is
 * selected so the value is left unchanged.
 */
package portal.ui.widgets;

final class SelectionRunnable
	implements Runnable
{
	private ComboField comboField;


	SelectionRunnable(ComboField owner)
	{
		this.comboField = owner;
	}


	public final void run()
	{
		Object selectedItem = comboField.comboBox.getSelectedItem();
		if (selectedItem == null)
			return ;

		comboField.valueSource.setValue(selectedItem);
	}
}
