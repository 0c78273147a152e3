/*
 * Runs the panel's query callback on a button click and then shows the details area; does nothing
 * while no callback exists.
 */
package portal.diagnostics.ethernet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ItemRegistry;

final class RefreshAction implements ActionListener
{
	private EthernetPanel panel;

	RefreshAction(EthernetPanel owner)
	{
		panel = owner;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		if (null == panel.queryHandle)
			return;
		panel.queryHandle.run();
		panel.setDetailsVisible(true);
	}
}
