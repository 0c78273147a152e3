/*
 * Refreshes a PartnerDialog's descriptionArea through access$1700, passing more detail the more
 * the dialog knows.
 */
package wmt.common.components;

import portal.publishers.Publisher;

import unnamed.ToggleableType;
import unnamed.Notifiable;

import wmt.common.framework.ContextId;

final class StatusUpdater implements Notifiable
{
	private Publisher publisherA;
	private Publisher publisherB;
	private PartnerDialog owner;

	StatusUpdater(PartnerDialog owner, Publisher publisherA, Publisher publisherB)
	{
		this.owner = owner;
		this.publisherA = publisherA;
		this.publisherB = publisherB;
	}

	public final void update()
	{
		// When descriptionWidget is checked, the filtered partner type, the selected context id
		// and both publisher strings are passed. Otherwise only the type is passed if
		// filteredPartners has one, and all nulls if it does not. The last argument is always
		// null.
		if (owner.descriptionWidget.isChecked())
		{
			PartnerDialog.access$1700(owner.descriptionArea,
				(ToggleableType) owner.filteredPartners.getValue(),
				(ContextId) owner.partnerSelection.getValue(),
				(String) publisherA.getValue(),
				(String) publisherB.getValue(), null);
		} else if (owner.filteredPartners.hasValue())
		{
			PartnerDialog.access$1700(owner.descriptionArea,
				(ToggleableType) owner.filteredPartners.getValue(),
				null,
				null,
				null, null);
		} else
		{
			PartnerDialog.access$1700(owner.descriptionArea, null, null, null, null, null);
		}
	}
}
