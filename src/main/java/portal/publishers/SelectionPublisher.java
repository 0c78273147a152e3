package portal.publishers;

/**
 * Publishes one value selected out of a larger source, and writes values back to it: by default
 * one cell of a table. Subclasses give their own way of selecting through an operation.
 */
public class SelectionPublisher extends OperationPublisher {

    /**
     * Selects one cell of a table.
     *
     * @param table         The table.
     * @param row           The row of the cell.
     * @param column        The column of the cell.
     */
    public SelectionPublisher(ColumnTable table, int row, Attribute column) {
        super(new CellSelection(table, row, column));
    }

    /**
     * Selects the cell of the first row of a table.
     *
     * @param table         The table.
     * @param column        The column of the cell.
     */
    public SelectionPublisher(ColumnTable table, Attribute column) {
        this(table, 0, column);
    }

    /**
     * Selects through an operation.
     *
     * @param selection     Selects the value from its operands and writes values back.
     */
    protected SelectionPublisher(TwoWayOperation selection) {
        super(selection);
    }

    /** Reads and writes one cell; no value while the table lacks the row. */
    private static final class CellSelection implements TwoWayOperation {
        private final ColumnTable table;
        private final int row;
        private final Attribute column;

        CellSelection(ColumnTable table, int row, Attribute column) {
            this.table = table;
            this.row = row;
            this.column = column;
        }

        public Operand[] getOperands() {
            return new Operand[] {table};
        }

        public Object operate() {
            return row < table.getRowCount() ? table.getValue(row, column) : null;
        }

        public void inverse(Object value) {
            table.setValue(row, column, value);
        }
    }
} //class SelectionPublisher
