package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainTreeSelectionHandler
	implements ActionListener
{

	MainTreeSelectionHandler(MainPanel2 mainpanel2)
	{
		owner = mainpanel2;
	}

	/**
	 * Forwards the tree's current selection, which may be none, to the owner panel.
	 */
	public final void actionPerformed(ActionEvent actionevent)
	{
		MainPanel2.handleSelection(owner, owner.tree.getLastSelectedPathComponent());
	}

	private MainPanel2 owner;
}
