/*
 * Forwards every FlagEvent it handles, ignoring the event's content, to its StepSensorModel's
 * onCounterChanged, which StepSensorModel wires up through a HolderChangeTracker.
 */
package wmt.common.sensormodels;

import unnamed.FlagEvent;
import unnamed.ValueListener;

final class ModelChangeHandler
        implements ValueListener {

    private StepSensorModel owner;

    ModelChangeHandler(StepSensorModel owner) {
        this.owner = owner;
    }

    public final void handle(FlagEvent event) {
        owner.onCounterChanged();
    }
}
