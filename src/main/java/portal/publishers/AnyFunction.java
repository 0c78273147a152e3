package portal.publishers;

import unnamed.IncrementOperation;

/**
  * Returns <code>true</code> if <i>any</i> of the rows of the specified table are selected.
  */
final class AnyFunction implements ExpressionFunction
{

    /**
     * Creates a new select any function to evaluate the specified table to see if any of its rows are selected.
     *
     * @param table         The table to evaluate for select any.
     */
    AnyFunction (ColumnTable table)
    {
        this.table = table;
    } //constructor

    /**
     * The table to iterate the rows of.
     */
    private ColumnTable table;

    /**
     * Returns <code>true</code> if any of the table's rows are selected.
     *
     * @param ops           The operand list. This argument is ignored.
     * @return <code>true</code> if any of the table's rows are selected.
     */
    public final Object evaluate (Publisher[] ops)
    {
        // The flag column must hold a non-null Boolean in every row; an empty table gives false.
        for (int row = 0; row < this.table.getRowCount (); row++)
            if (((Boolean) this.table.getValue (row, RowSelectionTable.flagColumn)).booleanValue ())
                return IncrementOperation.toBoolean (true);
        return IncrementOperation.toBoolean (false);
    } //evaluate()

} //class AnyFunction
