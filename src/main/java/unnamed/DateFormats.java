package unnamed;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date, time and duration formatting shared by the screens and reports; an instance formats
 * numbers with a pattern.
 */
public final class DateFormats {

    private final java.text.DecimalFormat numberFormat;
    private final double zeroThreshold;

    /**
     * A number format with the pattern; values closer to zero than the threshold show as zero.
     */
    public DateFormats(String pattern, double zeroThreshold) {
        this.numberFormat = new java.text.DecimalFormat(pattern);
        this.zeroThreshold = zeroThreshold;
    }

    /** Formats a number with this format's pattern. */
    public String formatNumber(double value) {
        return numberFormat.format(Math.abs(value) < zeroThreshold ? 0.0D : value);
    }

    /**
     * A formatter for zoned dates with the given pattern. A single "S" right after a dot stands for
     * tenths of a second.
     *
     * @param useLocalZone whether dates are shown in this computer's zone instead of their own
     */
    public static TimestampFormatter create(String pattern, boolean useLocalZone) {
        int tenths = pattern.indexOf(".S");
        if (tenths >= 0 && !pattern.startsWith(".SS", tenths)) {
            String marked = pattern.substring(0, tenths) + "'~!@#'" + pattern.substring(tenths + 2);
            return new TimestampFormatter(new SimpleDateFormat(marked), new SimpleDateFormat(marked), useLocalZone);
        }
        return new TimestampFormatter(new SimpleDateFormat(pattern), null, useLocalZone);
    }

    /**
     * Formats a date with the pattern in the given zone, or in this computer's zone when
     * useLocalZone is set.
     */
    public static String format(Date date, String pattern, TimeZone zone, boolean useLocalZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(useLocalZone || zone == null ? TimeZone.getDefault() : zone);
        return format.format(date);
    }

    /** Formats the calendar's time in the calendar's zone. */
    public static String format(DateFormat format, Calendar calendar) {
        DateFormat copy = (DateFormat) format.clone();
        copy.setTimeZone(calendar.getTimeZone());
        return copy.format(calendar.getTime());
    }

    public static String formatCalendar(DateFormat format, Calendar calendar) {
        return format(format, calendar);
    }

    /**
     * Formats a duration in seconds as "hh:mm:ss", preceded by the days ("3d ") when there are any
     * or when alwaysShowDays is set; 93784 gives "1d 02:03:04".
     */
    public static String format(long seconds, boolean alwaysShowDays) {
        StringBuffer text = new StringBuffer();
        if (seconds < 0) {
            text.append('-');
            seconds = -seconds;
        }
        long days = seconds / 86400;
        if (days > 0 || alwaysShowDays) {
            text.append(days).append("d ");
        }
        appendTwoDigits(text, seconds / 3600 % 24).append(':');
        appendTwoDigits(text, seconds / 60 % 60).append(':');
        return appendTwoDigits(text, seconds % 60).toString();
    }

    private static StringBuffer appendTwoDigits(StringBuffer text, long value) {
        if (value < 10) {
            text.append('0');
        }
        return text.append(value);
    }

    /** A format that shows numbers of seconds as durations. */
    public static Format getFormat() {
        return new ValueFormat();
    }
}
