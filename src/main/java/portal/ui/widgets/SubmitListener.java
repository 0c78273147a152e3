/*
 * Calls TimeDialog.confirm with its owner whenever the action fires; the event itself is not read.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener
	implements ActionListener
{
	private TimeDialog owner;


	SubmitListener(TimeDialog owner)
	{
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent evt)
	{
		TimeDialog.confirm(owner);
	}
}
