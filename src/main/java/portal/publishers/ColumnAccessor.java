package portal.publishers;

import unnamed.Notifiable;

/**
 * The values of one column of a table, as a list: item i is the value in row i.
 */
public class ColumnAccessor implements ListPublisher {
    private final ColumnTable table;
    private final Attribute column;

    public ColumnAccessor(ColumnTable table, Attribute column) {
        this.table = table;
        this.column = column;
    }

    public Object getItem(int index) {
        return table.getValue(index, column);
    }

    public boolean setItem(int index, Object value) {
        return table.setValue(index, column, value);
    }

    public int getRowCount() {
        return table.getRowCount();
    }

    public boolean isBound() {
        return table.isBound();
    }

    public boolean isReadOnly() {
        return table.isReadOnly();
    }

    public Diagnostics getState() {
        return table.getState();
    }

    public void addListener(Notifiable listener) {
        table.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        table.removeListener(listener);
    }

    public boolean hasListeners() {
        return table.hasListeners();
    }
}
