package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;

/**
 * Makes column tables from publishers of rows.
 */
public final class OperatorFactory {
    private OperatorFactory() {
    }

    /**
     * A table over a publisher that holds a list of rows: row i is the list's element i, read by
     * the given columns; writes replace the row in a copy of the list set on the publisher.
     */
    public static ColumnTable build(Publisher rows, Attribute[] columns) {
        return new RowTable(rows, columns);
    }

    /** The table made by {@link OperatorFactory#build}. */
    private static final class RowTable implements ColumnTable {
        private final Publisher rows;
        private final Attribute[] columns;

        RowTable(Publisher rows, Attribute[] columns) {
            this.rows = rows;
            this.columns = columns;
        }

        private List list() {
            Object value = rows.isBound() ? rows.getValue() : null;
            return value instanceof List ? (List) value : new ArrayList();
        }

        public Attribute[] getColumns() {
            return columns.clone();
        }

        public Object getValue(int row, Attribute column) {
            List list = list();
            return row < list.size() ? ((RowValues) list.get(row)).getValue(column) : null;
        }

        public boolean setValue(int row, Attribute column, Object newValue) {
            List list = new ArrayList(list());
            if (row >= list.size()) {
                return false;
            }
            list.set(row, new Row((RowValues) list.get(row)).set(column, newValue));
            return rows.setValue(list);
        }

        public int getRowCount() {
            return list().size();
        }

        public boolean isBound() {
            return rows.isBound();
        }

        public boolean isReadOnly() {
            return rows.isReadOnly();
        }

        public Diagnostics getState() {
            return rows.getState();
        }

        public void addListener(Notifiable listener) {
            rows.addListener(listener);
        }

        public void removeListener(Notifiable listener) {
            rows.removeListener(listener);
        }

        public boolean hasListeners() {
            return rows.hasListeners();
        }
    }
}
