package portal.publishers;

/**
 * A parameter group that is also readable as a column table.
 */
public interface ParameterSet extends ParameterGroup, ColumnTable
{
    /** Same as {@link #getRowCount}. */
    default int size() {
        return getRowCount();
    }
}
