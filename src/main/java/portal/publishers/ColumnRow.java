package portal.publishers;

/**
  * Returns a row emulation for a column.
  */
public final class ColumnRow
    extends ObjectLookup implements Attribute
{

    /**
     * Creates a new column row for the specified attribute within the specified target table.
     *
     * @param column        The column the cell corresponds to.
     * @param table         The table the row is in.
     */
    public ColumnRow (Attribute column, ColumnTable table)
    {
        super (column, table);
    } //constructor

    /**
     * Returns the value from the row element we are wrapping.
     *
     * @param row           The row to return the value from.
     * @return The value in the row cell.
     */
    public final Object getValue (int row)
    {
        // Reads the value live from the table at the wrapped column.
        return getTable ().getValue (row, getColumn ());
    } //getValue()

    /**
     * Returns <code>false</code>.
     *
     * @return <code>false</code>.
     */
    /**
     * @return The values of the column, as a list read and written through the table.
     */
    public final ColumnList getValues ()
    {
        return new ColumnList (getTable (), getColumn ());
    } //getValues()

    public final boolean isEditable ()
    {
        return false;
    } //isEditable()

    /**
     * Returns the string representation for the column.
     *
     * @return The string representation for the column.
     */
    public final String toString ()
    {
        StringBuffer result = new StringBuffer ();
        // For example, a column named "size" prints as "[size]".
        result.append ("[").append (getColumn ()).append ("]");
        return result.toString ();
    } //toString()

} //class ColumnRow
