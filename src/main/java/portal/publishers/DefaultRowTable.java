package portal.publishers;

import unnamed.Notifiable;

/**
 * A table with the rows of a source table, where a default row gives the values that the source
 * lacks; while the source has no rows, the table holds the default row alone.
 */
public class DefaultRowTable implements ColumnTable {
    private final ColumnTable source;
    private final Row defaultRow;

    public DefaultRowTable(ColumnTable source, Row defaultRow) {
        this.source = source;
        this.defaultRow = defaultRow;
    }

    /** Whether the source's rows are shown. */
    private boolean useSource() {
        return source.isBound() && source.getRowCount() > 0;
    }

    public Attribute[] getColumns() {
        return useSource() ? source.getColumns() : defaultRow.getColumns();
    }

    public Object getValue(int row, Attribute column) {
        Object value = useSource() ? source.getValue(row, column) : null;
        return value != null ? value : defaultRow.get(column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return useSource() && source.setValue(row, column, newValue);
    }

    public int getRowCount() {
        return useSource() ? source.getRowCount() : 1;
    }

    public boolean isBound() {
        return true;
    }

    public boolean isReadOnly() {
        return !useSource() || source.isReadOnly();
    }

    public Diagnostics getState() {
        return source.getState();
    }

    public void addListener(Notifiable listener) {
        source.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        source.removeListener(listener);
    }

    public boolean hasListeners() {
        return source.hasListeners();
    }
}
