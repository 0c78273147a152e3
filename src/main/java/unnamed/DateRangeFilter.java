package unnamed;

import portal.publishers.Row;
import portal.publishers.RowPredicate;
import wmt.common.framework.ZonedDate;

/**
 * Keeps the alarm history rows time-stamped at or after a date; without a date every row is kept.
 */
final class DateRangeFilter implements RowPredicate
{
    private final ZonedDate start;

    DateRangeFilter(ZonedDate start)
    {
        this.start = start;
    }

    public final boolean accepts(Row row)
    {
        if (start == null) {
            return true;
        }
        // Rows with no time stamp are kept.
        Object time = row.get(SnmpInterfaceTable.colName);
        return !(time instanceof ZonedDate) || !((ZonedDate) time).getDate().before(start.getDate());
    }
}
