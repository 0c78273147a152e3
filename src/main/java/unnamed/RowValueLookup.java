/*
 * Contract for looking up a SortedChangeSet for one row of a ColumnTable.
 */
package unnamed;

import portal.publishers.ColumnTable;
import wmt.common.framework.SortedChangeSet;

public interface RowValueLookup {
    public SortedChangeSet lookupCell(ColumnTable table, int row);
}
