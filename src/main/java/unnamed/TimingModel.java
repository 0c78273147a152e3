package unnamed;

import java.util.List;

/**
 * The channels of an Ethernet card's bus: their number, capacity and rate type. It is the card's
 * channel model (ethernetChannelModel) and, as ChannelInfo, the bus model the port settings panel
 * reads (allComponentsModel): a row per channel, their capacity in Mbps as the columns.
 */
public final class TimingModel extends ModelService implements MeterSource, wmt.common.components.ChannelInfo {

	public TimingModel(wmt.common.framework.NamedStateHolder stateHolder, Scope scope, wmt.common.framework.ServiceAvailability availability) {
		super(stateHolder, availability);
		ProtectionGroupModel group = ProtectionGroupModel.create(scope);
		samples = group.getResultSource();
		enabledFlags = group.getTimerSource();
		status = group.getFlowSource();
		converter = group.getStateSource();
		count = ProtectionGroupModel.buildStateSource(scope);
		addModels(samples, count);
		addModels(new portal.publishers.Operand[] {
			enabledFlags
		});
		addModels(new portal.publishers.Operand[] {
			status
		});
		addModels(new portal.publishers.Operand[] {
			converter
		});
	}

	public final int count() {
		if(count.isBound())
			return ((Decimal) (count.getValue())).intValue();
		else
			return 0;
	}

	/**
	 * An unbound status defaults to E1.
	 */
	public final wmt.common.framework.BitRateType range() {
		if(status.isBound())
			return (wmt.common.framework.BitRateType) status.getValue();
		else
			return wmt.common.framework.BitRateType.E1;
	}

	/**
	 * Divides the stored long by one million and truncates to an int; e.g. 2500000 gives 2.0.
	 * Out-of-range or unbound samples give 0.
	 */
	public final double getValueAt(int i) {
		List list;
		if(samples.isBound() && (list = (List) samples.getValue()).size() > i)
			return (int)(((Long)list.get(i)).longValue() / 0xf4240L);
		else
			return 0.0D;
	}

	public final wmt.common.framework.BitRateType getStart() {
		return range();
	}

	public final wmt.common.framework.BitRateType getEnd() {
		return range();
	}

	/** The bus is compatible while its rate type is known (guess). */
	public final boolean isVisible() {
		return range() != wmt.common.framework.BitRateType.UNKNOWN;
	}

	public final int getRowCount() {
		return count();
	}

	/** The capacity of all channels in Mbps; 0 is a bus with no capacity. */
	public final int getColumnCount() {
		int total = 0;
		for (int i = 0; i < count(); i++)
			total += (int) getValueAt(i);
		return total;
	}

	public final boolean isActive() {
		if(enabledFlags.isBound())
			return ((Boolean)enabledFlags.getValue()).booleanValue();
		else
			return false;
	}

	/**
	 * Converter is read without a bound check, so it must be bound whenever samples is.
	 */
	public final int getIndexAt(int i) {
		if(!samples.isBound())
			return 0;
		List list;
		if((list = (List) samples.getValue()).size() > i)
			return ((TimeInterval) converter.getValue()).toSteps(((Long)list.get(i)).longValue());
		else
			return 0;
	}

	private final portal.publishers.Publisher samples;
	private final portal.publishers.Publisher enabledFlags;
	private portal.publishers.Publisher status;
	private portal.publishers.Publisher converter;
	private final portal.publishers.Publisher count;
}
