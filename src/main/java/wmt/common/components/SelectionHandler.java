package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * On every list selection change, including adjusting events, copies the PartnerDialog's currently
 * selected RingGroup into its typeSelection.
 */
final class SelectionHandler implements ListSelectionListener
{
	private PartnerDialog owner;

	SelectionHandler(PartnerDialog owner)
	{
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent event)
	{
		RingGroup item = owner.getSelectedType();
		owner.typeSelection.setValue(item);
	}
}
