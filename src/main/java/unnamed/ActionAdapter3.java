package unnamed;

/**
 * Passes every change event on to the combo's own listeners.
 */
final class ActionAdapter3
	implements ChangeListener2
{
	private FilteredComboBox combo;
	
	ActionAdapter3(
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
