package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

final class ParentWindowListener implements ActionListener
{
	private ChannelPanel owner;

	ParentWindowListener(ChannelPanel chpan)
	{
		owner = chpan;
	}

	/**
	 * Lets the user choose the panel's selection of values in a dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		owner.itemSource.reload();
	}
}
