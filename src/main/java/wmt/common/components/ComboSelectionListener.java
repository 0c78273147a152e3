/*
 * Copies the combo's selected index into the owner's unitModel on each action event, so the
 * model's selection follows the combo.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboSelectionListener implements ActionListener
{
	private TributaryPerformanceViewModel owner;

	ComboSelectionListener(TributaryPerformanceViewModel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event)
	{
		owner.unitModel.setSelectedIndex(owner.unitCombo.getSelectedIndex());
	}
}
