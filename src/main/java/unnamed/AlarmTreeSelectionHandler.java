/*
 * Action listener that passes the tree's last selected node to AlarmTreeBrowser.handleSelection,
 * along with the browser it was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmTreeSelectionHandler
	implements ActionListener
{

	AlarmTreeSelectionHandler(AlarmTreeBrowser panel)
	{
		owner = panel;
	}

	public final void actionPerformed(ActionEvent event)
	{
		AlarmTreeBrowser.handleSelection(owner, owner.tree.getLastSelectedPathComponent());
	}

	private AlarmTreeBrowser owner;
}
