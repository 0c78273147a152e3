/*
 * Forwards item-state changes to ComboField.itemChanged, except while the field's updatingDepth is
 * nonzero, so changes made during one of the field's own updates are ignored.
 */
package portal.ui.widgets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ComboItemListener
	implements ItemListener
{
	private ComboField comboField;


	ComboItemListener(ComboField comboField)
	{
		this.comboField = comboField;
	}


	public final void itemStateChanged(ItemEvent e)
	{
		if (comboField.updatingDepth != 0)
			return ;

		comboField.itemChanged();
	}
}
