package portal.publishers;

import java.util.List;

import unnamed.Notifiable;

/**
  * Wraps a column table around a list backing store. The list consists of Rows. The columns are specified
  * upon construction.
  */
public final class ListBackedTable implements ColumnTable
{

    /**
     * The set of columns in this table.
     */
    private final Attribute[] columns;

    /**
     * The source of the backing list of rows.
     */
    private final Publisher source;

    /**
     * Creates a new table with the specified list backing store and columns.
     *
     * @param columns       The columns in the table.
     * @param source        The source of the rows.
     */
    public ListBackedTable (Attribute[] columns, Publisher source)
    {
        // The columns are fixed at construction, while the rows always come from the source's
        // current value.
        this.columns = columns;
        this.source = source;
    } //constructor

    /**
     * Returns the value in the cell at the specified row and column.
     *
     * @param row           The row of the cell to get the value for.
     * @param col           The column of the cell to get the value for.
     * @return The value in the cell at the specified row and column.
     */
    public final Object getValue (int row, Attribute col)
    {
        // The source must hold a List of Row; an index out of range fails in List.get.
        Row backing = (Row) ((List) source.getValue ()).get (row);
        return backing.get (col);
    } //getValue()

    /**
     * Gets the column set bound to this table.
     *
     * @return This table's column set.
     */
    public final Attribute[] getColumns ()
    {
        return columns;
    } //getColumns()

    /**
     * Throws an UnsupportedOperation exception since this table model is read-only.
     *
     * @throws UnsupportedOperationException Always.
     */
    public final boolean setValue (int row, Attribute col, Object value)
    {
        throw new UnsupportedOperationException ();
    } //setValue()

    /**
     * Returns the number of rows in the table.
     *
     * @return The number of rows in the table.
     */
    public final int getRowCount ()
    {
        // The size is read on every call; an unbound source whose value is null fails here.
        return ((List) source.getValue ()).size ();
    } //getRowCount()

    /**
     * Returns the state of this table.
     *
     * @return This table's diagnostics.
     */
    public final Diagnostics getState ()
    {
        // State, binding, read-only status and listeners all come directly from the source.
        return source.getState ();
    } //getState()

    /**
     * Returns <code>true</code> if this table is bound.
     *
     * @return <code>true</code> if this table is bound.
     */
    public final boolean isBound ()
    {
        return source.isBound ();
    } //isBound()

    /**
     * Returns <code>true</code> if the source is read-only.
     *
     * @return <code>true</code> if the source is read-only.
     */
    public final boolean isReadOnly ()
    {
        return source.isReadOnly ();
    } //isReadOnly()

    /**
     * Adds a change listener to the source.
     *
     * @param listener          The listener to add.
     */
    public final void addListener (Notifiable listener)
    {
        // Listeners are registered on the source itself, so they fire on any change to the
        // source's row list.
        source.addListener (listener);
    } //addListener()

    /**
     * Returns <code>true</code> if the source has listeners.
     *
     * @return <code>true</code> if the source has listeners.
     */
    public final boolean hasListeners ()
    {
        return source.hasListeners ();
    } //hasListeners()

    /**
     * Removes the specified listener from the source.
     *
     * @param listener      The listener to remove.
     */
    public final void removeListener (Notifiable listener)
    {
        source.removeListener (listener);
    } //removeListener()

} //class ListBackedTable
