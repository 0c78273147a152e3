/*
 * Exposes the owner's timeline periods as table columns: every row of a column returns the same
 * period, looked up in the owner's currentService at the column plus getStart(). Column headers
 * are formatted from each period's start.
 */
package wmt.common.components;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.CountedTableModel;
import unnamed.DateFormats;
import wmt.common.framework.ZonedDate;

final class PeriodTableModel extends CountedTableModel
{
    private BucketRangeModel owner;

    PeriodTableModel(final BucketRangeModel owner)
    {
        this.owner   = owner;
    }

    public Object getValueAt(final int row, final int column)
    {
        return getPeriodAt(column);
    }

    private TimelinePeriod getPeriodAt(int column)
    {
        // With getStart() at 10, column 3 reads entry 13.
        int rp = column + getStart();
        return owner.currentService.get(rp);
    }

    public String getColumnName(int column)
    {
        String text = "";
        TimelinePeriod b = getPeriodAt(column);
        if (b != null)
        {
            ZonedDate start = b.getStart();
            // Column 0, or any column when the owner's serviceIndex is 2, shows the date. Other
            // columns show HH:mm on the hour and "-" otherwise, so a start of 14:00 gives 14:00
            // and 14:15 gives "-".
            if (start != null)
                if (column==0 || owner.serviceIndex == 2)
                    text = DateFormats.format(start.getDate(), "dd-MMM-yy", start.getZone(), false);
                else
                {
                    Calendar cal;
                    cal = new GregorianCalendar(start.getZone());
                    cal.setTime(start.getDate());
                    if (cal.get(Calendar.MINUTE) == 0)
                        text = DateFormats.format(start.getDate(), "HH:mm", start.getZone(), false);
                    else
                        text = "-";
                }
        }
        return text;
    }

}
