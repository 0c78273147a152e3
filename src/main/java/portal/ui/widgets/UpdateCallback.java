package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Refreshes a circuit status panel when its counters or bundles change.
 */
final class UpdateCallback implements Callback2 {
    private final CircuitStatusPanel owner;

    UpdateCallback(CircuitStatusPanel owner) {
        this.owner = owner;
    }

    public void update() {
        CircuitStatusPanel.access$700(owner);
    }
}
