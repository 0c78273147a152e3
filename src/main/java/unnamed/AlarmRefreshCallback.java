package unnamed;

/**
 * Rebuilds the active alarm rows of a table model for its context when an input changes.
 */
final class AlarmRefreshCallback implements Notifiable {
    private final ActiveAlarmsTableModel model;
    private final FrameworkNode context;

    AlarmRefreshCallback(ActiveAlarmsTableModel model, FrameworkNode context) {
        this.model = model;
        this.context = context;
    }

    public final void update() {
        ActiveAlarmsTableModel.access$700(model, context);
    }
}
