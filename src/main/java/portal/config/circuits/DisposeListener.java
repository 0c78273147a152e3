/*
 * Action listener that disposes the owning circuit dialog on any action event.
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeListener implements ActionListener
{
	private CircuitDialog dialog;

	DisposeListener(CircuitDialog owner)
	{
		dialog = owner;
	}

	public final void actionPerformed(ActionEvent event)
	{
		dialog.dispose();
	}

}
