package portal.publishers;

/**
 * A group of parameters held as table cells, read and written by row and column.
 */
public interface ParameterGroup extends ColumnTable {
    /** Same as {@link #getValue(int, Attribute)}. */
    default Object getCell(int row, Attribute column) {
        return getValue(row, column);
    }

    /** Same as {@link #setValue(int, Attribute, Object)}. */
    default boolean setCell(int row, Attribute column, Object value) {
        return setValue(row, column, value);
    }

    /** Same as {@link #getRowCount}. */
    default int rowCount() {
        return getRowCount();
    }
}
