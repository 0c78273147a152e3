/*
 * Hides the owning TimeDialog whenever the action fires; any source triggers the same hide, since
 * the event is not inspected.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener
	implements ActionListener
{
	private TimeDialog owner;


	CancelListener(TimeDialog owner)
	{
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent evt)
	{
		owner.hide();
	}
}
