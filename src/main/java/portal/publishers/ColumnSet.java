package portal.publishers;

/**
  * Holds a fixed set of columns.
  */
public final class ColumnSet implements OpenAction
{

    /**
     * The columns of this set.
     */
    private final Attribute[] columns;

    /**
     * Creates a new column set for the specified columns.
     *
     * @param columns        The columns of the set.
     */
    public ColumnSet (Attribute[] columns)
    {
        // The array is stored as given, so changes the caller makes to it show through getColumns.
        this.columns = columns;
    } //constructor

    /**
     * Returns <code>null</code>.
     *
     * @return <code>null</code>.
     */
    public final Object getValue ()
    {
        // This set has no value and always reports index 0.
        return null;
    } //getValue()

    /**
     * Returns the column set.
     *
     * @return The column set.
     */
    public final Attribute[] getColumns ()
    {
        return columns;
    } //getColumns()

    /**
     * Returns <code>0</code>.
     *
     * @return <code>0</code>.
     */
    public final int getIndex ()
    {
        return 0;
    } //getIndex()

} //class ColumnSet
