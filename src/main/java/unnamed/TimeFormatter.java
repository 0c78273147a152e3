package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/**
 * A time format that parses with the first of several formats that accepts the text, and formats
 * with one display format, all in one time zone.
 */
final class TimeFormatter extends DateFormat
{
    private final DateFormat[] parsers;
    private final DateFormat display;

    TimeFormatter(DateFormat[] parsers, DateFormat display, TimeZone zone)
    {
        this.parsers = parsers;
        this.display = display;
        for (int i = 0; i < parsers.length; i++) {
            parsers[i].setTimeZone(zone);
        }
        display.setTimeZone(zone);
        setCalendar(display.getCalendar());
        setNumberFormat(display.getNumberFormat());
    }

    public StringBuffer format(Date date, StringBuffer buffer, FieldPosition position)
    {
        return display.format(date, buffer, position);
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
