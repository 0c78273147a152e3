package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.Row;

/**
 * Makes editable tables held in memory.
 */
public final class TableFactory {

    private TableFactory() {
    }

    /**
     * @param rows the initial rows ({@link Row}s); their number is the table's maximum size.
     * @param columns the table's columns.
     * @return the table; listeners hear of every change.
     */
    public static BundleTable create(final List rows, final Attribute... columns) {
        return new RowTable(new ArrayList(rows), columns);
    }

    /** A table of rows in a list. */
    private static final class RowTable implements BundleTable {

        private final List rows;
        private final Attribute[] columns;
        private final int maxSize;
        private final FlagPublisher changes = new FlagPublisher();

        RowTable(final List rows, final Attribute[] columns) {
            this.rows = rows;
            this.columns = columns;
            this.maxSize = rows.size();
        }

        public final Attribute[] getColumns() {
            return columns;
        }

        public final Object getValue(final int row, final Attribute column) {
            return ((Row) rows.get(row)).get(column);
        }

        public final boolean setValue(final int row, final Attribute column, final Object newValue) {
            rows.set(row, ((Row) rows.get(row)).set(column, newValue));
            changes.fireChanged();
            return true;
        }

        public final int getRowCount() {
            return rows.size();
        }

        public final void addRow(final Row row) {
            rows.add(row);
            changes.fireChanged();
        }

        public final void addEmptyRow() {
            addRow(new Row(new HashMap()));
        }

        public final void removeRow(final int row) {
            rows.remove(row);
            changes.fireChanged();
        }

        public final int getMaxSize() {
            return maxSize;
        }

        public final boolean isBound() {
            return true;
        }

        public final Diagnostics getState() {
            return Diagnostics.EMPTY;
        }

        public final void addListener(final Notifiable listener) {
            changes.addListener(listener);
        }

        public final void removeListener(final Notifiable listener) {
            changes.removeListener(listener);
        }

        public final boolean hasListeners() {
            return changes.hasListeners();
        }
    }
}
