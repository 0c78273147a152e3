/*
 * Forwards each state change event to the combo box, so that it notifies its own listeners.
 */
package unnamed;

final class ComboEditorChangeListener
	implements StateEventListener
{
	private FilteredComboBox combo;
	
	ComboEditorChangeListener(
		FilteredComboBox combo )
	{
		this.combo =
			combo;
	}

	public final void onChanged( StateEvent e )
	{
		combo.notifyListeners();
	}
}
