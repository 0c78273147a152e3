package unnamed;

/**
 * Redraws the circuit highlights when any circuit editor's value changes.
 */
final class AlarmRefreshUpdater2 implements Callback2 {
    private final CircuitHighlightPanel owner;

    AlarmRefreshUpdater2(CircuitHighlightPanel owner) {
        this.owner = owner;
    }

    public final void update() {
        owner.refresh();
    }
}
