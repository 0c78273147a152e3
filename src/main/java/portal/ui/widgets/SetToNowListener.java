/*
 * Calls TimeDialog.setToNow with its owner whenever the action fires, without reading the event.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetToNowListener
	implements ActionListener
{
	private TimeDialog owner;


	SetToNowListener(TimeDialog owner)
	{
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent evt)
	{
		TimeDialog.setToNow(owner);
	}
}
