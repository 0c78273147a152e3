package portal.publishers;

import unnamed.Applicability;
import unnamed.IncrementOperation;
import syviza.definition.ObjectDef;

/**
  * Sets the attribute to true in every row, unless some row already applies.
  */
final class ApplyTask implements RunnableOperands
{

    /**
     * Creates a new apply action with the specified target to execute.
     *
     * @param table             The table to update when run.
     * @param applicability     The selector to use to select the rows that apply.
     * @param attribute         The attribute to set for each of the rows.
     */
    ApplyTask (ColumnTable table, Applicability applicability, ObjectDef attribute)
    {
        this.table = table;
        this.applicability = applicability;
        this.objectDef = attribute;
    } //constructor

    /**
     * The applicability to use when selecting rows in the table.
     */
    private Applicability applicability;

    /**
     * The attribute to set in each row.
     */
    private ObjectDef objectDef;

    /**
     * The table to iterate the rows of when this operation is run.
     */
    private ColumnTable table;

    /**
     * Returns the operands for this run operation: the target table.
     *
     * @return The target table.
     */
    public final Operand[] getOperands ()
    {
        return new Operand[]{ this.table };
    } //getOperands()

    /**
     * Does nothing if any row of the table applies; otherwise sets the attribute to <code>true</code>
     * in every row.
     */
    public final void run ()
    {
        // When any row already applies, the task stops without changing anything.
        for (int row = 0; row < this.table.getRowCount (); row++)
            if (this.applicability.applies (new Row (this.table, row)))
                return;

        // Every row is set to true, not only the rows that were tested.
        for (int row = 0; row < this.table.getRowCount (); row++)
            this.table.setValue (row, this.objectDef, IncrementOperation.toBoolean (true));
    } //run()

} //class ApplyTask
