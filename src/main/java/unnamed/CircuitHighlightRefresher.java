package unnamed;

/**
 * Redraws the circuit highlights when any circuit editor's value changes.
 */
final class CircuitHighlightRefresher implements Notifiable {
    private final CircuitHighlightPanel owner;

    CircuitHighlightRefresher(CircuitHighlightPanel owner) {
        this.owner = owner;
    }

    public final void update() {
        owner.refresh();
    }
}
