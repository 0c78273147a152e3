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
	 * Opens the frame handler for the window that holds the panel's component. The cast assumes
	 * that window is a JFrame.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		owner.frameHandler.openFor((JFrame)SwingUtilities.windowForComponent(owner.component));
	}
}
