/*
 * Refreshes the ComboField's options whenever focus leaves it; gaining focus does nothing.
 */
package portal.ui.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusHandler
	implements FocusListener
{
	private ComboField comboField;


	FocusHandler(ComboField comboField)
	{
		this.comboField = comboField;
	}


	public final void focusGained(FocusEvent e)
	{
	}


	public final void focusLost(FocusEvent e)
	{
		comboField.refreshOptions();
	}
}
