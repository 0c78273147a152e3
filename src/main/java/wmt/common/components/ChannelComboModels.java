/*
 * Builds combo box models for one or two port sets, each paired with a sensor model provider, and
 * picks one by Toggle: ON reads the first side and OFF the second. When the protection config
 * reports the same modulation capacity, both toggles share one holder built from both sides. The
 * service base calls back when dependencies are ready or a monitored model changes, and both paths
 * refresh every holder and then notify listeners.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ComboBoxModel;

import unnamed.PortSet;
import unnamed.ProtocolType;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;
import wmt.common.sensormodels.SensorModelProvider;

public final class ChannelComboModels extends MonitoringService implements SelectorModel
{
	private final ProtectionType config;
	private DualComboBoxHolder firstModel;
	private DualComboBoxHolder secondModel;
	private DualComboBoxHolder sharedModel;

	/**
	 * Holders in creation order, walked by refreshModels; it contains either the shared holder
	 * alone or whichever side holders exist.
	 */
	private List models = new ArrayList();

	public ChannelComboModels(NamedStateHolder owner,
		PortSet first, SensorModelProvider modelProvider1,
		PortSet second, SensorModelProvider modelProvider2,
		ProtectionType config)
	{
		super(owner);
		this.config = config;
		if(first != null){
			addServiceDependencies(first,true);
			addServiceDependencies(modelProvider1,true);
			addMonitoredModel(first);
			addMonitoredModel(modelProvider1);
		}
		if(second != null){
			addServiceDependencies(second,true);
			addServiceDependencies(modelProvider2,true);
			addMonitoredModel(second);
			addMonitoredModel(modelProvider2);
		}
		// The shared branch returns early, so firstModel and secondModel stay null; config is
		// asked again on every lookup, so its answer must not change after construction.
		if(config.isModulationCapacitySame()){
			assert second != null;
			sharedModel = new DualComboBoxHolder(new PortSet[]{first,second},new SensorModelProvider[]{modelProvider1,modelProvider2});
			models.add(sharedModel);
			return;
		}
		if(first != null){
			firstModel = new DualComboBoxHolder(first,modelProvider1);
			models.add(firstModel);
		}
		if(second != null){
			secondModel = new DualComboBoxHolder(second,modelProvider2);
			models.add(secondModel);
		}
	}

	public ComboBoxModel getComboModel(Toggle toggle)
	{
		return modelFor(toggle).getComboModel(toggle);
	}

	public boolean isFirstEnabled()
	{
		// True only when isModelValid holds and a holder exists for this side; in the shared case
		// both sides report enabled.
		return isModelValid() && hasModel(Toggle.ON);
	}

	public boolean isSecondEnabled()
	{
		return isModelValid() && hasModel(Toggle.OFF);
	}

	public boolean hasUnselectedValue(Toggle toggle)
	{
		return modelFor(toggle).hasUnselectedValue(toggle);
	}

	public ProtocolType getSelected(Toggle toggle)
	{
		return modelFor(toggle).getSelected(toggle);
	}

	public ProtocolType[] getOptions(Toggle toggle)
	{
		return modelFor(toggle).getOptions(toggle);
	}

	private boolean hasModel(Toggle toggle)
	{
		if(config.isModulationCapacitySame()){
			return sharedModel != null;
		}
		if(toggle == Toggle.ON){
			return firstModel != null;
		}
		if(toggle == Toggle.OFF){
			return secondModel != null;
		}
		assert false;
		return false;
	}

	/**
	 * Uses the same rules as hasModel; with assertions disabled a missing holder comes back as
	 * null, so the delegating getters throw NullPointerException for a side that was never built.
	 */
	private DualComboBoxHolder modelFor(Toggle toggle)
	{
		if(config.isModulationCapacitySame()){
			assert sharedModel != null;
			return sharedModel;
		}
		if(toggle == Toggle.ON){
			assert firstModel != null;
			return firstModel;
		}
		if(toggle == Toggle.OFF){
			assert secondModel != null;
			return secondModel;
		}
		assert false;
		return null;
	}

	protected void onDependantsReady()
	{
		refreshModels();
	}

	protected void onMonitoredModelChange(ParameterEvent event)
	{
		refreshModels();
	}

	private void refreshModels()
	{
		Iterator i = models.iterator();
		while(i.hasNext()){
			DualComboBoxHolder model = (DualComboBoxHolder) i.next();
			// Every holder is refreshed before the single notification below, so listeners see the
			// whole set updated at once.
			DualComboBoxHolder.access$700(model);
		}
		notifyModelChangeListeners();
	}
}
