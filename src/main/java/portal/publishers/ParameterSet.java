package portal.publishers;

/**
 * A parameter group that is also readable as a column table.
 */
public interface ParameterSet extends ParameterGroup, ColumnTable
{
    /** Reports a message about the set's values to where its results are shown. */
    void setTitle(String title);

    /** Same as {@link #setTitle}. */
    default void setStatusText(String text) {
        setTitle(text);
    }

    /** Same as {@link #getRowCount}. */
    default int size() {
        return getRowCount();
    }
}
