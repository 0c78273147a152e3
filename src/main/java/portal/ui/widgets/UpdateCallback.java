package portal.ui.widgets;

import unnamed.Notifiable;

/**
 * Refreshes a circuit status panel when its counters or bundles change.
 */
final class UpdateCallback implements Notifiable {
    private final CircuitStatusPanel owner;

    UpdateCallback(CircuitStatusPanel owner) {
        this.owner = owner;
    }

    public void update() {
        CircuitStatusPanel.access$700(owner);
    }
}
