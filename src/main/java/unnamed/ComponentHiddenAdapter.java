/*
 * Hands a view handle to a manager node whenever the watched component is hidden.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;

final class ComponentHiddenAdapter extends ComponentAdapter
	{
		private ViewHandle viewHandle = null;
		private GuiManagerNode node = null;

		public ComponentHiddenAdapter(WindowHelpHandler owner, ViewHandle viewHandle, GuiManagerNode node)
			{
				// Both arguments go through checkNotNull before they are stored; the owner
				// argument is not kept.
				MacAddressTablePanel.checkNotNull(viewHandle);
				MacAddressTablePanel.checkNotNull(node);
				this.viewHandle = viewHandle;
				this.node = node;
			}

		public void componentHidden(final ComponentEvent e)
			{
				// Runs for every hide event, so a component hidden repeatedly passes the same
				// handle each time.
				node.accept(viewHandle);
			}
	}
