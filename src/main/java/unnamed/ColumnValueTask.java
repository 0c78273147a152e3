package unnamed;

/**
 * Writes one value into row 0 of a column of the adapter's data, when run.
 */
final class ColumnValueTask implements Task {
    private final MonitoredModelAdapter adapter;
    private final portal.publishers.Attribute column;
    private final Object value;

    ColumnValueTask(MonitoredModelAdapter adapter, portal.publishers.Attribute column, Object value) {
        this.adapter = adapter;
        this.column = column;
        this.value = value;
    }

    public final void update() {
        adapter.dataPublisher.setValue(0, column, value);
    }
}
