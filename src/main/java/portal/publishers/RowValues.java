package portal.publishers;

/**
  * Provides the values of a single row by column.
  */
public interface RowValues
{

    /**
     * Returns the columns of the row.
     *
     * @return The columns of the row.
     */
    Attribute[] getColumns ();

    /**
     * Returns the value of the specified column.
     *
     * @param col           The column to get the value of.
     * @return The value in the column.
     */
    Object getValue (Attribute col);

} //interface RowValues
