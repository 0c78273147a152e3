/*
 * Component-list model whose only item is one ParameterKey, built in the constructor and installed
 * as the item list when the service starts.
 */
package wmt.common.sensormodels;

import unnamed.ParameterKey;

import wmt.common.framework.ChannelModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalLocation;

import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

public final class ProtocolSensorModel
 extends ComponentListModel {
	
	private ParameterKey protocolRequest;
	
	
	public ProtocolSensorModel(NamedStateHolder owner_, ChannelModel settings_) {
		super(owner_, settings_);
		protocolRequest =
			new ParameterKey(
				PhysicalLocation.SUBRACK_SLOT_1,
				true,
				CapacityType.ONE_X_OC192,
				ModulationType.fiveTwelveQam,
				CapacityType.ONE_X_16_E1,
				ModulationType.sixteenFsk
			);
	}
	
	
	protected final void doStart() {
		// Items are set before super.doStart runs, so the base start sees the one-element list;
		// each start replaces the list with a new array holding the same key.
		setItems(new ParameterKey [] { protocolRequest });
		super.doStart();
	}
	
	
	protected final void onEnabledChanged(boolean enabled_) {
	}
	
	
	public final boolean getAlarmLimit() {
		return true;
	}
	
	
	public final CapacityType isEnabled2() {
		return null;
	}				
	
	
}
