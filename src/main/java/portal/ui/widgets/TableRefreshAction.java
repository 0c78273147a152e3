/*
 * Notification callback that makes the ComboField refresh its options each time it is invoked.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class TableRefreshAction
	implements Notifiable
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
