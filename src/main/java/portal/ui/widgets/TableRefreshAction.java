package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Reloads the combo's options.
 */
final class TableRefreshAction
	implements Callback2
{
	private ComboField comboField;


	TableRefreshAction(ComboField comboField)
	{
		this.comboField = comboField;
	}


	public final void invoke()
	{
		comboField.refreshOptions();
	}
}
