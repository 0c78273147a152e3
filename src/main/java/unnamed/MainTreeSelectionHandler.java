package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainTreeSelectionHandler
	implements ActionListener
{

	MainTreeSelectionHandler(MainPanel2 panel)
	{
		owner = panel;
	}

	/**
	 * Forwards the tree's current selection, which may be none, to the owner panel.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		MainPanel2.handleSelection(owner, owner.tree.getLastSelectedPathComponent());
	}

	private MainPanel2 owner;
}
