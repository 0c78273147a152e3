package portal.publishers;

/**
 * Joins values to the rows of tables.
 */
public final class JoinOperator {

    private JoinOperator() {
    }

    /**
     * @return The table with a column added (or replaced) that holds the same value in every row;
     *         the value cannot be written.
     */
    public static ColumnTable join(ColumnTable table, Attribute column, final Object value) {
        MappedTable joined = new MappedTable(table);
        joined.mapColumn(column, column, new TwoWayOperation() {
            public Object operate() {
                return value;
            }

            /** Not called: the joined column cannot be written. */
            public void inverse(Object newValue) {
                throw new UnsupportedOperationException("a joined value cannot be written");
            }

            public Operand[] getOperands() {
                return new Operand[0];
            }
        });
        return joined;
    }
}
