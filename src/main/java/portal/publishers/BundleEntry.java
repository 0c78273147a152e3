package portal.publishers;

import unnamed.Notifiable;

/**
 * One row of a table, read and written in place through the table. As an operand it is bound
 * while its table is and holds the row, and it follows the table's changes.
 */
public class BundleEntry implements Cell, Operand {

    private final ColumnTable table;
    private final int row;

    public BundleEntry(ColumnTable table, int row) {
        this.table = table;
        this.row = row;
    }

    public Attribute[] getColumns() {
        return table.getColumns();
    }

    public Object getValue(Attribute column) {
        return table.getValue(row, column);
    }

    public boolean setValue(Attribute column, Object value) {
        return table.setValue(row, column, value);
    }

    /** Same as {@link #setValue}. */
    public boolean put(Attribute column, Object value) {
        return setValue(column, value);
    }

    public boolean isBound() {
        return table.isBound() && row < table.getRowCount();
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

    public Publisher getIndex() {
        return new Constant(Integer.valueOf(row));
    }

    public String toString() {
        return "row " + row + " of " + table;
    }

    /**
     * Returns a publisher of the first row of a table whose value in a column equals the given
     * value (a {@link BundleEntry}); it is unbound while the table has no such row.
     */
    public static Publisher lookup(ColumnTable table, Attribute column, Object value) {
        return new Lookup(table, column, value);
    }

    /** The row of a table found by the value of one column. */
    private static final class Lookup implements Publisher {
        private final ColumnTable table;
        private final Attribute column;
        private final Object key;

        Lookup(ColumnTable table, Attribute column, Object key) {
            this.table = table;
            this.column = column;
            this.key = key;
        }

        private int find() {
            if (!table.isBound()) {
                return -1;
            }
            for (int i = 0, n = table.getRowCount(); i < n; i++) {
                Object v = table.getValue(i, column);
                if (v == null ? key == null : v.equals(key)) {
                    return i;
                }
            }
            return -1;
        }

        public Object getValue() {
            int i = find();
            return i < 0 ? null : new BundleEntry(table, i);
        }

        /** Writes the columns of the given row into the row found. */
        public boolean setValue(Object value) {
            int i = find();
            if (i < 0 || !(value instanceof RowValues)) {
                return false;
            }
            new Row((RowValues) value).setRow(table, i);
            return true;
        }

        public boolean isBound() {
            return find() >= 0;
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
}
