package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Brings the combo selection back in line with its value.
 */
final class ComboSelectionSync
	implements Callback2
{
	private ComboField comboField;


	ComboSelectionSync(ComboField comboField)
	{
		this.comboField = comboField;
	}


	public final void invoke()
	{
		comboField.syncSelection();
	}
}
