package portal.publishers;

/**
 * An Operand providing access to a collection of rows and columns.
 */
public interface ColumnTable extends Operand {

    /**
     * Retrieves the Attributes (i.e. column headers) for the table.
     * 
     * @return all columns for this table.
     */
    Attribute[] getColumns();

    /**
     * Retrieves the value for a particular row and column.
     * 
     * @param row
     *            the row index of the value.
     * @param column
     *            the column to the value.
     */
    Object getValue(int row, Attribute column);

    /**
     * Sets a value for a particular row and column.
     * 
     * @param row
     *            the row index to the value.
     * @param column
     *            the column to the value.
     * @param newValue
     *            the value being assigned.
     */
    boolean setValue(int row, Attribute column, Object newValue);

    /**
     * Gets the number of rows in the table.
     */
    int getRowCount();

    /** True while the table may be edited: the opposite of {@link #isReadOnly}. */
    default boolean isLocked() {
        return !isReadOnly();
    }

    /** The "instance" column, 1..n, primary key. */
    Attribute INSTANCE_COLUMN = new NamedAttribute("instance", false);

}
