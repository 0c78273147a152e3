/*
 * On each action, updates the status panel with a newly constructed TransferStats.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.TransferStats;

final class NewRecordListener implements ActionListener 
{
	private StatusPanel panel;

	NewRecordListener(StatusPanel spanel)
	{
		panel = spanel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		panel.update(new TransferStats());
	}
}
