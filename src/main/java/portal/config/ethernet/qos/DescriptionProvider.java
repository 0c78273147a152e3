/*
 * Supplies the text shown in one table cell: the description of the first SeverityMessage in a
 * row's message column, wrapped as a FIFTH-category LocatedName. A row with no messages gets an
 * empty SortedChangeSet.
 */
package portal.config.ethernet.qos;

import java.util.List;

import portal.publishers.ColumnTable;

import unnamed.RowValueLookup;
import unnamed.SeverityMessage;

import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;

final class DescriptionProvider implements RowValueLookup
{
    @Override
    public final SortedChangeSet lookupCell(final ColumnTable columnTable, final int n) {
        final List list;
        if ((list = (List)columnTable.getValue(n, RowDataBuilder.messageColumn)).isEmpty()) {
            return new SortedChangeSet();
        }
        return new SortedChangeSet(new LocatedName(Category.FIFTH, ((SeverityMessage)list.get(0)).getDescription()));
    }
    
    /**
     * The SchedulerPanel argument is not kept.
     */
    DescriptionProvider(final SchedulerPanel style) {
    }
}
