/*
 * On each action, posts the helper's repaintTask to the AWT event queue rather than running it at
 * once.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvokeLaterListener implements ActionListener
{
	private DelayedRepaintHelper view;

	InvokeLaterListener(DelayedRepaintHelper drh)
	{
	   view = drh;
	}

	public final void actionPerformed(ActionEvent ae)
	{
	   EventQueue.invokeLater(view.repaintTask);
	}
}
