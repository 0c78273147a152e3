package portal.publishers;

import java.util.Iterator;

/**
 * The rows of a table to iterate over, each as a {@link BundleEntry}.
 */
public final class RowTable implements Iterable
{
    final ColumnTable table;

    public RowTable(ColumnTable table)
    {
        this.table = table;
    }

    public Iterator iterator()
    {
        return new RowIterator(this);
    }
}
