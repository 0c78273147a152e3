package portal.publishers;

/**
  * Creates a row filter over the specified table from the filter held by the specified source.
  */
final class FilterFunction implements ExpressionFunction
{

    /**
     * Creates a new filter function for the specified filter source and table.
     *
     * @param filter        The operand that specifies which rows apply.
     * @param table         The table of the rows.
     */
    FilterFunction (Publisher filter, ColumnTable table)
    {
        this.source = filter;
        this.table = table;
    } //constructor

    /**
     * The table of the rows.
     */
    final ColumnTable table;

    /**
     * The filter operand to apply to the table.
     */
    private Publisher source;

    /**
     * Evaluates this function. The arguments are ignored.
     *
     * @param ignored           The operands (ignored).
     * @return A row filter for the table.
     */
    public final Object evaluate (Publisher[] ignored)
    {
        // The filter is read at each evaluation, and the returned RowFilter keeps this function in
        // order to reach its table.
        RowCondition result = (RowCondition) this.source.getValue ();
        return new RowFilter (this, result);
    } //evaluate()

} //class FilterFunction
