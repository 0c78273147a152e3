package portal.publishers;

import java.util.Iterator;

/**
  * Iterates the rows in an entire table.
  */
final class RowIterator implements Iterator
{

    /**
     * The index into the table of the next row to return.
     */
    private int index;

    /**
     * The table holder that we are iterating.
     */
    private RowTable holder;

    /**
     * Creates a new row iterator for the specified table.
     *
     * @param holder            The table to iterate over.
     */
    RowIterator (RowTable holder)
    {
        this.holder = holder;
        index = 0;
    } //constructor

    /**
     * Returns <code>true</code> if there is another row to be iterated.
     */
    public final boolean hasNext ()
    {
        // The row count is read again on every call, so the iteration follows rows added or
        // removed while it is running.
        if (index < holder.table.getRowCount ())
            return true;
        else
            return false;
    } //hasNext()

    /**
     * Throws an UnsupportedOperationException since this iterator is read-only.
     *
     * @throws UnsupportedOperationException Always.
     */
    public final void remove ()
    {
        throw new UnsupportedOperationException ();
    } //remove()

    /**
     * Returns the next row in the iteration.
     *
     * @return The next row in the iteration.
     */
    public final Object next ()
    {
        // There is no bounds check here; next() past the end still creates an entry with an index
        // out of range.
        return new BundleEntry (holder.table, index++);
    } //next()

} //class RowIterator
