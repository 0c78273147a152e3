package portal.publishers;

import unnamed.Applicability;

/**
  * Applies to rows in a table.
  */
final class RowFilter
    implements Applicability
{

    /**
     * Creates a new row selector for the specified filter function.
     *
     * @param function      The function holding the table.
     * @param filter        The aggregate filter.
     */
    RowFilter (FilterFunction function, RowCondition filter)
    {
        // The function is kept so that its table is read each time a row is tested.
        this.function = function;
        this.filter = filter;
    } //constructor

    /**
     * The function holding the table of the rows.
     */
    private FilterFunction function;

    /**
     * The aggregate row selector.
     */
    private RowCondition filter;

    /**
     * Returns <code>true</code> if the row applies, <code>false</code> otherwise.
     *
     * @param row           The index of the row to test.
     * @return <code>true</code> if the row applies, <code>false</code> otherwise.
     */
    public final boolean applies (Object row)
    {
        // The row must be an Integer index into the function's table.
        BundleEntry entry = new BundleEntry (this.function.table, (Integer) row);
        return this.filter.applies (entry);
    } //applies()

} //class RowFilter
