package portal.publishers;

import unnamed.Notifiable;

/**
 * A table that is also a publisher: its value is the table itself, so it can be passed where
 * a value is expected. Cells are read from and written to the source table; rows are added and
 * removed in the source when the source is itself a bundle table. The table's maximum size
 * comes from a publisher of the number of entries, when one is given.
 */
public class TablePublisher implements Publisher, BundleTable {

    private final ColumnTable source;
    private final Publisher maxSize;

    /** @param source the rows. */
    public TablePublisher(final ColumnTable source) {
        this(source, null);
    }

    /**
     * @param source the rows.
     * @param maxSize the publisher of the maximum number of rows, or null.
     */
    public TablePublisher(final ColumnTable source, final Publisher maxSize) {
        this.source = source;
        this.maxSize = maxSize;
    }

    /** @return this table. */
    public Object getValue() {
        return this;
    }

    /** The table itself cannot be replaced: always false. */
    public boolean setValue(final Object value) {
        return false;
    }

    public final Attribute[] getColumns() {
        return source.getColumns();
    }

    public final Object getValue(final int row, final Attribute column) {
        return source.getValue(row, column);
    }

    public final boolean setValue(final int row, final Attribute column, final Object newValue) {
        return source.setValue(row, column, newValue);
    }

    public final int getRowCount() {
        return source.getRowCount();
    }

    private BundleTable rows() {
        if (!(source instanceof BundleTable)) {
            throw new UnsupportedOperationException("rows of " + source + " cannot be added or removed");
        }
        return (BundleTable) source;
    }

    public final void addRow(final Row row) {
        rows().addRow(row);
    }

    public final void addEmptyRow() {
        rows().addEmptyRow();
    }

    public final void removeRow(final int row) {
        rows().removeRow(row);
    }

    /**
     * @return the number of entries the size publisher gives; else the source's maximum size, or
     *      its row count for a source of fixed rows.
     */
    public final int getMaxSize() {
        if (maxSize != null && maxSize.getValue() instanceof Number) {
            return ((Number) maxSize.getValue()).intValue();
        }
        return source instanceof BundleTable ? ((BundleTable) source).getMaxSize() : source.getRowCount();
    }

    public final boolean isBound() {
        return source.isBound() && (maxSize == null || maxSize.isBound());
    }

    public final boolean isReadOnly() {
        return source.isReadOnly();
    }

    public final Diagnostics getState() {
        return source.getState();
    }

    public final void addListener(final Notifiable listener) {
        source.addListener(listener);
        if (maxSize != null) {
            maxSize.addListener(listener);
        }
    }

    public final void removeListener(final Notifiable listener) {
        source.removeListener(listener);
        if (maxSize != null) {
            maxSize.removeListener(listener);
        }
    }

    public final boolean hasListeners() {
        return source.hasListeners();
    }
}
