package unnamed;

/**
 * Told when an entry of the list model finished: clears the model's dirty flag once no entry runs.
 */
final class ForwardingAction implements Notifiable {

    private final PerformanceHistoryReport model;

    ForwardingAction(PerformanceHistoryReport model) {
        this.model = model;
    }

    public final void update() {
        model.updateDirtyFlag();
    }
}
