/*
 * When run, calls RangeSplitter.splitAt with the table, the row's index-key value and the index
 * captured at construction.
 */
package portal.config.circuits;

import portal.publishers.BundleTable;
import portal.publishers.Row;

final class RowSelectTask
    implements Runnable
{
    private BundleTable table;
    private Row row;
    private int index;

    RowSelectTask (BundleTable table, Row row, int index)
    {
        this.table = table;
        this.row = row;
        this.index = index;
    }

    public final void run()
    {
        RangeSplitter.splitAt (table,
                (Integer) row.get(CircuitAllocator.indexKey), index);
    }
}
