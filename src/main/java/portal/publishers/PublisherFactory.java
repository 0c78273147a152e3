package portal.publishers;

/**
 * Builds publishers of single table values.
 */
public final class PublisherFactory {

    private PublisherFactory() {
    }

    /**
     * Returns a publisher of one column of the row whose key column holds a key; values set on it
     * are written to that row.
     *
     * @param table         The table.
     * @param column        The column of the value.
     * @param fallback      The value while the table has no row with the key.
     * @param keyColumn     The column that identifies the row.
     * @param key           The key of the row.
     * @return The publisher.
     */
    public static Publisher create(ColumnTable table, Attribute column, Object fallback, Attribute keyColumn, Object key) {
        return new OperationPublisher(new KeyedCell(table, column, fallback, keyColumn, key));
    }

    /** Reads and writes the column of the keyed row. */
    private static final class KeyedCell implements TwoWayOperation {
        private final ColumnTable table;
        private final Attribute column;
        private final Object fallback;
        private final Attribute keyColumn;
        private final Object key;

        KeyedCell(ColumnTable table, Attribute column, Object fallback, Attribute keyColumn, Object key) {
            this.table = table;
            this.column = column;
            this.fallback = fallback;
            this.keyColumn = keyColumn;
            this.key = key;
        }

        private int findRow() {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (key.equals(table.getValue(i, keyColumn))) {
                    return i;
                }
            }
            return -1;
        }

        public Operand[] getOperands() {
            return new Operand[] {table};
        }

        public Object operate() {
            int row = findRow();
            return row < 0 ? fallback : table.getValue(row, column);
        }

        public void inverse(Object value) {
            int row = findRow();
            if (row >= 0) {
                table.setValue(row, column, value);
            }
        }
    }
} //class PublisherFactory
