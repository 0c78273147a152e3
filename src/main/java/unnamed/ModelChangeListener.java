package unnamed;

import wmt.common.framework.ParameterEvent;

/**
 * Passes a change of one of the service's components on to the service's own listeners.
 */
final class ModelChangeListener implements wmt.common.framework.ModelChangeListener {
	private final OutdoorUnitService owner;

	ModelChangeListener(OutdoorUnitService owner) {
		this.owner = owner;
	}

	public final void modelChanged(ParameterEvent event) {
		owner.notifyModelChangeListeners();
	}
}
