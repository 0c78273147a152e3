/*
 * Passes every action event it receives to the held TimeChooserDialog, which then refreshes its
 * time fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener
{
	ActionForwarder(TimeChooserDialog scheduleSelect)
	{
		this.target = scheduleSelect;
	}


	public final void actionPerformed(ActionEvent evt)
	{
		target.updateTimeFields();
	}

	private TimeChooserDialog target;
}
