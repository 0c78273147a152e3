package unnamed;

import portal.config.circuits.CircuitKey2;

final class CircuitHandler implements ValueSink2 {

    private CircuitListPanel panel;

    private CircuitHandler(CircuitListPanel panel, byte marker) {
        this.panel = panel;
    }

    public final void accept(Object value) {
        // Any value that is not a CircuitKey2, including null, clears the selection instead of
        // selecting.
        if(value instanceof CircuitKey2) {
            this.panel.hitTester.highlightFor((CircuitKey2)value);
        } else {
            this.panel.hitTester.clearHighlights();
        }
    }

    CircuitHandler(CircuitListPanel panel) {
        this(panel, (byte) 0);
    }

}
