package wmt.common.components;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes changes of a threshold's spinner models on to the threshold model.
 */
final class StateChangeRelay implements ChangeListener {
    private final ThresholdModel owner;

    StateChangeRelay(ThresholdModel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent event) {
        ThresholdModel.applyChange(owner, event);
    }
}
