/*
 * Refreshes an adapter's published rows: when the adapter's source is bound, it publishes the rows
 * built from the table; otherwise it invalidates the publisher.
 */
package portal.publishers;

import unnamed.Notifiable;

final class RowsRefreshCallback implements Notifiable {
    public final void call() {
        if (owner.source.isBound()) {
            owner.events.setValue(Row.getRows(rows));
        } else {
            owner.events.invalidate();
        }
    }

    RowsRefreshCallback(TableAdapter adapter, ColumnTable table) {
        owner = adapter;
        rows = table;
    }

    private TableAdapter owner;
    private ColumnTable rows;
}
