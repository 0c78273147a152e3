package unnamed;

/**
 * Keeps the range of a traffic chart on the rows of its row source when they change.
 */
final class RowSourceBinding implements Callback2 {

    private final TrafficPanel panel;
    private final RowSource2 rows;

    RowSourceBinding(TrafficPanel panel, RowSource2 rows) {
        this.panel = panel;
        this.rows = rows;
    }

    public final void update() {
        panel.chart.setRange(new Interval(rows.getStartIndex(), rows.size()));
    }
}
