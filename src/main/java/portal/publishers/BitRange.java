package portal.publishers;

import unnamed.Notifiable;

/**
 * A window of consecutive rows of a table, seen as a table of its own: row 0 is the table's row
 * at the start of the window.
 */
public class BitRange implements ColumnTable {
    private final ColumnTable table;
    private final int start;
    private final int count;

    /**
     * @param table         The whole table.
     * @param start         The index in the table of the window's first row.
     * @param count         The number of rows in the window.
     */
    public BitRange(ColumnTable table, int start, int count) {
        this.table = table;
        this.start = start;
        this.count = count;
    }

    public Attribute[] getColumns() {
        return table.getColumns();
    }

    public Object getValue(int row, Attribute column) {
        return table.getValue(start + row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return table.setValue(start + row, column, newValue);
    }

    /** The rows of the window that the table has. */
    public int getRowCount() {
        return Math.max(0, Math.min(count, table.getRowCount() - start));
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
