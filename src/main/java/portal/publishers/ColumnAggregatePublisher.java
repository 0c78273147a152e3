package portal.publishers;

import unnamed.Notifiable;

/**
 * Publishes one value computed from all values of a table column (e.g. their sum). It cannot be
 * written; it is bound while the table is.
 */
public class ColumnAggregatePublisher implements Publisher {
    private final ColumnAccessor column;
    private final ColumnAggregator aggregator;

    public ColumnAggregatePublisher(ColumnTable table, ColumnAggregator aggregator, Attribute column) {
        this.column = new ColumnAccessor(table, column);
        this.aggregator = aggregator;
    }

    public Object getValue() {
        return column.isBound() ? aggregator.aggregate(column.getValues()) : null;
    }

    public boolean isBound() {
        return column.isBound();
    }

    public boolean isReadOnly() {
        return true;
    }

    public Diagnostics getState() {
        return column.getState();
    }

    public void addListener(Notifiable listener) {
        column.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        column.removeListener(listener);
    }

    public boolean hasListeners() {
        return column.hasListeners();
    }
}
