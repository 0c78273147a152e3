package unnamed;

import java.util.Calendar;

import wmt.common.components.TimelinePeriod;

/**
 * Gives the start of a row's period as a calendar in the period's own time zone.
 */
public final class PeriodStartCalendar implements CalendarProvider {
    public final Calendar getCalendar(RowWindow source, int index) {
        return ((TimelinePeriod) source.getElement(index)).getStart().toCalendar();
    }
}
