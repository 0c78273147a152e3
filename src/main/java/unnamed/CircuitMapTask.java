package unnamed;

/**
 * Runs when the circuits of a circuit list change: the circuit labels are grouped again and
 * handed to the list's hit tester.
 */
final class CircuitMapTask implements Notifiable {
    private final CircuitListPanel panel;

    CircuitMapTask(CircuitListPanel panel) {
        this.panel = panel;
    }

    public final void call() {
        panel.publishCircuits();
    }
}
