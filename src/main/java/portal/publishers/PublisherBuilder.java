package portal.publishers;

import unnamed.Notifiable;
import unnamed.ProtocolFactory;

/**
 * Builds parameter sets over tables computed by the client (for example merged tables of a
 * protected pair), so they can be used where tables read from the device are.
 */
public final class PublisherBuilder {

    private PublisherBuilder() {
    }

    /**
     * Returns a parameter set that reads and writes a table.
     *
     * @param table         The table.
     * @param factory       The factory the table's own publishers come from.
     * @return The parameter set.
     */
    public static ParameterSet create(ColumnTable table, ProtocolFactory factory) {
        return new TableParameters(table);
    }

    /** A parameter set that passes every call on to a table. */
    private static final class TableParameters implements ParameterSet {
        private final ColumnTable table;

        TableParameters(ColumnTable table) {
            this.table = table;
        }

        public Attribute[] getColumns() {
            return table.getColumns();
        }

        public Object getValue(int row, Attribute column) {
            return table.getValue(row, column);
        }

        public boolean setValue(int row, Attribute column, Object value) {
            return table.setValue(row, column, value);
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

        /** Passed on when the table is a parameter set; another table shows no results. */
        public void setTitle(String title) {
            if (table instanceof ParameterSet) {
                ((ParameterSet) table).setTitle(title);
            }
        }
    }
}
