package unnamed;

import portal.config.circuits.ConnectableKey;

final class CircuitHandler implements SelectedValueListener {

    private CircuitListPanel panel;

    private CircuitHandler(CircuitListPanel panel, byte marker) {
        this.panel = panel;
    }

    public final void accept(Object value) {
        // Any value that is not a ConnectableKey, including null, clears the selection instead of
        // selecting.
        if(value instanceof ConnectableKey) {
            this.panel.hitTester.highlightFor((ConnectableKey)value);
        } else {
            this.panel.hitTester.clearHighlights();
        }
    }

    CircuitHandler(CircuitListPanel panel) {
        this(panel, (byte) 0);
    }

}
