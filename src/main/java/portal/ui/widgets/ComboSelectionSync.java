/*
 * Notification callback that makes the ComboField resynchronize its selection through
 * syncSelection each time it is invoked.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class ComboSelectionSync
	implements Notifiable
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
