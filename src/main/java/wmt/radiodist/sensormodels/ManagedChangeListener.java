package wmt.radiodist.sensormodels;

import unnamed.FlagEvent;
import unnamed.ValueListener;

/**
 * A change of a PollController's range setting compares the key read so far with the new limit.
 */
final class ManagedChangeListener implements ValueListener {
    private final PollController controller;

    ManagedChangeListener(PollController controller) {
        this.controller = controller;
    }

    public void handle(FlagEvent event) {
        controller.checkRange(controller.rangeSetting.get());
    }
}
