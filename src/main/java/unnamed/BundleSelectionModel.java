/*
 * Exposes the bundle attributes of a Scope through seven publishers: status as is, type through
 * ValueConverters.DEFAULT, selection mapped through ProtocolType.REGISTRY, mode with a
 * SelectionMode.INITIAL fallback, and rate, count and rate table from RateAttributes. All seven
 * are monitored. Getters cast the publishers' values and setters write straight through. A change
 * of the selection publisher also notifies model change listeners.
 */
package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.AlarmAvailabilityComponent;
import syviza.definition.BundleAttributes;
import syviza.definition.ValueConverters;

/**
 * Selection model for bundles.
 *  
 */
public final class BundleSelectionModel extends MonitoringModelService implements ReportContext
{
	private final portal.publishers.Publisher statusPublisher;
	private final portal.publishers.Publisher typePublisher;
	private final portal.publishers.Publisher selectionPublisher;
	private final portal.publishers.Publisher modePublisher;
	private final portal.publishers.Publisher countPublisher;
	private final portal.publishers.ColumnTable rateTable;
	private final portal.publishers.Publisher ratePublisher;
	
	public BundleSelectionModel(final NamedStateHolder nsh, final Scope source, final AlarmAvailabilityComponent context)
	{
		super(nsh, context);
		statusPublisher = source.getPublisher(BundleAttributes.STATUS);
		typePublisher = new portal.publishers.ConvertedPublisher(source.getPublisher(BundleAttributes.TYPE), ValueConverters.DEFAULT);
		selectionPublisher = source.getMappedPublisher(BundleAttributes.SELECTION, ProtocolType.REGISTRY);
		modePublisher = new portal.publishers.FallbackPublisher(source.getPublisher(BundleAttributes.SELECTION_MODE), SelectionMode.INITIAL);
		RateAttributes rates = new RateAttributes(source);
		ratePublisher = rates.getRatePublisher();
		countPublisher = rates.getCountPublisher();
		rateTable = rates.getRateTable();
		// Registering every publisher here is what routes their changes into
		// onMonitoredModelChange.
		monitor(statusPublisher, typePublisher, selectionPublisher, modePublisher, countPublisher, rateTable, ratePublisher);
	}
	
	// A change of the selection is passed on to the model change listeners.
	protected void onMonitoredModelChange(final ParameterEvent event)
	{
		// The source is compared by identity, so only the selection publisher triggers the extra
		// notification; other changes go only to the superclass.
		if (event.getSource() == selectionPublisher)
		{
			notifyModelChangeListeners();
		}
		super.onMonitoredModelChange(event);
	}
	
	public ProtocolType getOutput()
	{
		// The cast relies on the mapped publisher yielding ProtocolType values.
		return (ProtocolType)selectionPublisher.getValue();
	}
	
	public void setOutput(final ProtocolType type)
	{
		selectionPublisher.setValue(type);
	}
	
	public syviza.definition.CapacityType count()
	{
		return (syviza.definition.CapacityType)countPublisher.getValue();
	}
	
	public void setSelectionMode(final SelectionMode mode)
	{
		modePublisher.setValue(mode);
	}
	
	/**
	 * Returns the selection mode, or {@link SelectionMode#UNSET} if there is no value.
	 */
	public SelectionMode getSelectionMode()
	{
		// Checks hasValue first so that callers get UNSET rather than an empty value.
		if (modePublisher.hasValue())
		{
			return (SelectionMode)modePublisher.getValue();
		}
		return SelectionMode.UNSET;
	}
	
	public BitRateType getSource()
	{
		// Reads only row 0 of the rate table, so the bit rate of any other row is ignored.
		return (BitRateType)rateTable.getValue(0, BundleAttributes.BIT_RATE);
	}
}
