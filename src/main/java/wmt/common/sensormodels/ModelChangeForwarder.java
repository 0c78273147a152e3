/*
 * Listener that turns every handled FlagEvent into a call to its SensorModel's
 * notifyModelChangeListeners, ignoring the event's contents.
 */
package wmt.common.sensormodels;

import unnamed.FlagEvent;
import unnamed.ValueListener;

/**
 * A forwarder for value changes.
 */
final class ModelChangeForwarder implements ValueListener {
	private SensorModel owner;

	ModelChangeForwarder(SensorModel owner_) {
		owner = owner_;
	}

	public final void handle(FlagEvent e_) {
		owner.notifyModelChangeListeners ();
	}
}
