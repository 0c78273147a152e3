package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/**
 * A time format that parses with the first of several formats that accepts the text, and formats
 * with the display format's pattern, all in one time zone. It is a SimpleDateFormat, the format a
 * spinner's date editor hands out (CalendarPanel sets its zone through the editor).
 */
final class TimeFormatter extends SimpleDateFormat
{
    private final DateFormat[] parsers;

    TimeFormatter(DateFormat[] parsers, DateFormat display, TimeZone zone)
    {
        super(((SimpleDateFormat) display).toPattern());
        this.parsers = parsers;
        setTimeZone(zone);
    }

    /** The parsers take the zone too. */
    public void setTimeZone(TimeZone zone)
    {
        super.setTimeZone(zone);
        for (int i = 0; parsers != null && i < parsers.length; i++) {
            parsers[i].setTimeZone(zone);
        }
    }

    public Date parse(String text, ParsePosition position)
    {
        final int start = position.getIndex();
        for (int i = 0; i < parsers.length; i++) {
            final ParsePosition tried = new ParsePosition(start);
            final Date date = parsers[i].parse(text, tried);
            if (date != null && tried.getIndex() == text.length()) {
                position.setIndex(tried.getIndex());
                return date;
            }
        }
        position.setErrorIndex(start);
        return null;
    }
}
