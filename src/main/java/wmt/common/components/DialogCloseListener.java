/*
 * Closes the owning PartnerDialog on any action event by first hiding it and then disposing of its
 * window.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener
{
	private PartnerDialog owner;

	DialogCloseListener(PartnerDialog owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event)
	{
		owner.hide();

		owner.dispose();
	}
}
