package unnamed;

/**
 * Told when the channel set is ready: loads the list model's entries for the alarmed contexts.
 */
final class AccessorAction implements Notifiable {
    private final PerformanceHistoryReport model;

    AccessorAction(PerformanceHistoryReport model) {
        this.model = model;
    }

    public final void fireModelChanged() {
        PerformanceHistoryReport.loadEntries(model);
    }
}
