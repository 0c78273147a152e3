package unnamed;

/**
 * Keeps the range of a traffic chart on the rows of its row source when they change.
 */
final class RowSourceBinding implements Notifiable {

    private final TrafficPanel panel;
    private final RowWindow rows;

    RowSourceBinding(TrafficPanel panel, RowWindow rows) {
        this.panel = panel;
        this.rows = rows;
    }

    public final void update() {
        panel.chart.setRange(new Interval(rows.getStartIndex(), rows.size()));
    }
}
