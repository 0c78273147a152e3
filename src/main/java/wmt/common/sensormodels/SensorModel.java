/*
 * Supplies a default sensor type, held in a managed enumeration, and the sensor types listed by a
 * port holder, and tells model-change listeners when either changes. Enumeration changes reach
 * listeners through a change tracker wrapping a ModelChangeForwarder. Port-holder changes arrive
 * through onMonitoredModelChange.
 */
package wmt.common.sensormodels;

import unnamed.AttributeKeys;
import unnamed.HolderChangeTracker;
import unnamed.IntValue;
import unnamed.ListOwner;
import unnamed.ManagedEnumeration;
import unnamed.PortHolder;
import unnamed.ProtocolFactory;
import unnamed.ProtocolType;

import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

import syviza.definition.ProtocolDefinitions;

/**
 * Provides the default sensor and the sensors of a port model, and forwards changes of that model.
 */
public final class SensorModel
 extends ListOwner
 implements SensorModelProvider {

	private HolderChangeTracker changeNotifier;
	private final ManagedEnumeration sensorState;
	private PortHolder model;

	
	/**
	 * Standard constructor.
	 */
	public SensorModel(
		NamedStateHolder owner_,
		ProtocolFactory factory_,
		Locatable plugin_,
		PortHolder model_)
	{
		super(owner_, factory_, plugin_, null);
		changeNotifier = new HolderChangeTracker (new ModelChangeForwarder (this));
		sensorState =
			new ManagedEnumeration(
				ProtocolType.DEFAULT_TYPE,
				AttributeKeys.keyIS.resolve(false, new String [0]),
				ProtocolDefinitions.DEFAULT_PROFILE,
				new IntValue(0),
				ProtocolType.TYPE_B
			);

		model = model_;
		// Tracking is set up and attached in the constructor, so default-sensor changes can be
		// forwarded from construction on; the port holder is then registered both as a service
		// dependency and as a monitored model.
		changeNotifier.track (sensorState);
		attachTracker (changeNotifier);
		addServiceDependencies (model);
		addMonitoredModel(model);
	}


	/**
	 * @see SensorModelProvider
	 */
	public final ProtocolType getDefaultSensor() {
		return (ProtocolType)sensorState.getValue ();
	}
	

	/**
	 * @see SensorModelProvider
	 */
	public final ProtocolType [] getSensors() {
		return model.getPorts();
	}
	

	protected final void onMonitoredModelChange(ParameterEvent e_) {
		notifyModelChangeListeners ();
	}  

	
	
}
