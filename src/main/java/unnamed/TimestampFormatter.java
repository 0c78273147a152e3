/*
 * Formats zoned dates with a SimpleDateFormat, either in the default time zone or in each date's
 * own zone, optionally inserting tenths of a second. The last zone applied is cached in zone, so
 * the format's calendar is replaced only when a date's zone differs. This means format mutates the
 * shared SimpleDateFormat.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class TimestampFormatter
{
    private final SimpleDateFormat format;
    private final SimpleDateFormat tenthsFormat;
    private final boolean useLocalZone;
    private TimeZone zone;

    public TimestampFormatter(SimpleDateFormat dateFormat, SimpleDateFormat tenthsDateFormat, boolean localZone)
    {
        useLocalZone = localZone;
        format = dateFormat;
        tenthsFormat = tenthsDateFormat;
        // With the local zone, both formats get the default zone once here. A null tenthsFormat is
        // allowed.
        if(useLocalZone)
        {
            format.setTimeZone(TimeZone.getDefault());
            if(tenthsFormat != null)
                tenthsFormat.setTimeZone(TimeZone.getDefault());
        }
    }

    public final String format(wmt.common.framework.ZonedDate zonedDate)
    {
        Calendar calendar = new GregorianCalendar(zonedDate.getZone());
        calendar.setTime(zonedDate.getDate());
        // In date-zone mode, the format takes a calendar set to the date's zone.
        if(!useLocalZone && !Preconditions.equalsNullSafe(zonedDate.getZone(), zone))
        {
            SimpleDateFormat simpledateformat = format;
            boolean flag = useLocalZone;
            SimpleDateFormat simpledateformat1 = simpledateformat;
            GregorianCalendar gregoriancalendar = (GregorianCalendar)calendar;
            if(simpledateformat1 != null)
                if(flag)
                {
                    simpledateformat1.setTimeZone(TimeZone.getDefault());
                } else
                {
                    simpledateformat1.setCalendar(gregoriancalendar);
                }
            zone = zonedDate.getZone();
        }
        Date date = calendar.getTime();
        if(tenthsFormat != null)
        {
            // the marker in the formatted text is replaced by the tenths of a second
            String s = format.format(date);
            // The formatted text must contain the marker; otherwise indexOf gives -1 and substring
            // throws. Tenths come from the milliseconds: 1234 ms gives 234 / 100 = 2, shown as
            // ".2".
            int i = s.indexOf("~!@#");
            long l = date.getTime() % 1000L / 100L;
            return (new StringBuffer()).append(s.substring(0, i)).append(".").append(l).append(s.substring(i + 4)).toString();
        } else
        {
            return format.format(date);
        }
    }
}
