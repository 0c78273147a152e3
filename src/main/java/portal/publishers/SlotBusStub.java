package portal.publishers;

/**
 * A table of list entries, read by row and column.
 */
public interface SlotBusStub extends ColumnTable
{
    /** Same as {@link #getRowCount}. */
    default int size() { return getRowCount(); }

    /** Same as {@link #getValue(int, Attribute)}. */
    default Object get(int row, Attribute column) { return getValue(row, column); }
}
