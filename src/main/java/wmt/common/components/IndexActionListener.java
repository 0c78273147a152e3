package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One instance is created per tributary, and its index is fixed for its whole life.
 */
final class IndexActionListener implements ActionListener {
	private PrbsModel owner;
	private int index;
	
	/**
	 * Creates an action listener that selects the given index in the
	 * supplied model.
	 */
	IndexActionListener(PrbsModel owner, int index)
	{
		this.owner = owner;
		// The index is not range checked here; any check is left to select.
		this.index = index;
	}


	/** 
	 * Selects our index in the owner's tributary info.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// tell the object that we're selecting our tributary.
		owner.tributaryInfo.start(index);
	}
}
