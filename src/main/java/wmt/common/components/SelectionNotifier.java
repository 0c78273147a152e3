package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Turns every list selection event, adjusting or not, into one change notification from the owning
 * PrbsModel to its listeners.
 */
final class SelectionNotifier implements ListSelectionListener
{
	private PrbsModel owner;

	private SelectionNotifier(PrbsModel owner, byte marker)
	{
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent event)
	{
		owner.notifyModelChangeListeners();
	}


	SelectionNotifier(PrbsModel owner)
	{
		this(owner, (byte) 0);
	}
}
