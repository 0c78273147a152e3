package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import wmt.common.components.TimelinePeriod;

/**
 * Gives the start of a row's period as a calendar in UTC.
 */
public final class UtcCalendarFactory implements CalendarProvider
{
    public Calendar getCalendar(RowWindow source, int index)
    {
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(((TimelinePeriod) source.getElement(index)).getStart().toCalendar().getTime());
        return calendar;
    }
}
