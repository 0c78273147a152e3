/*
 * On refresh, when the unit and enabled publishers both hold values, sets the owner's latencyUnit
 * label to unit.countFrames(count) followed by "Mbps" and "(count x unit name)". Otherwise it
 * shows just "Mbps". Only the enabled publisher's presence is tested, never its value.
 */
package unnamed;

import wmt.common.framework.BitRateType;

final class RatePanelMbpsUpdater implements Notifiable
{
	private portal.publishers.Publisher unitPublisher;
	private portal.publishers.Publisher enabledPublisher;
	private portal.publishers.Publisher countPublisher;
	private RatePanel owner;
	
	RatePanelMbpsUpdater(	RatePanel ratePanel,
										portal.publishers.Publisher unit,
										portal.publishers.Publisher enabled,
										portal.publishers.Publisher count )
	{
		super();
		this.owner = ratePanel;
		this.unitPublisher = unit;
		this.enabledPublisher = enabled;
		this.countPublisher = count;
	}
	
	public void refresh()
	{
		if( unitPublisher.hasValue()
		&&	enabledPublisher.hasValue() )
		{
			// The count publisher must then hold a Decimal; for a count of 4 the text ends in
			// "(4x" plus the unit's name.
			int count = ((Decimal)countPublisher.getValue()).intValue();
			BitRateType unit = (BitRateType)unitPublisher.getValue();
			
			owner.latencyUnit.setText(
				unit.countFrames(count) + "Mbps"
			+	" (" + count + "x" + unit.getName() + ")");
		}
		else
		{
			owner.latencyUnit.setText("Mbps");
		}
	}
}
