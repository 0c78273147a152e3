package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A rule of a time ruler: which instants get a tick, the time between ticks, the label and colour
 * of a tick, the coarser rule used when ticks come too close, and the secondary rule drawn on a
 * second label row.
 * <p>
 * Implementors write each method under a name of their own (isTick, getMillisPerTick, getFinerUnit...);
 * a call under the name used here reaches it through {@link Notifiable.Implementation}.
 */
public interface ExecutionPolicy
{
    /** The names implementors give the tick test. */
    Notifiable.Implementation MATCHES = new Notifiable.Implementation(boolean.class, new Class[] {Calendar.class},
        new String[] {"matches", "isTick", "isBoundary", "isWeekStart", "isQuarterMark"});
    /** The names implementors give the time between ticks. */
    Notifiable.Implementation INTERVAL = new Notifiable.Implementation(long.class, new Class[0],
        new String[] {"getIntervalMillis", "getMillisPerTick", "getDuration", "getPeriodMillis"});
    /** The names implementors give the rule used when ticks are too dense. */
    Notifiable.Implementation COARSER = new Notifiable.Implementation(ExecutionPolicy.class, new Class[0],
        new String[] {"getCoarser", "getFinerUnit", "getNext", "getOuter", "getParent"});
    /** The names implementors give the rule of the second label row. */
    Notifiable.Implementation SECONDARY = new Notifiable.Implementation(ExecutionPolicy.class, new Class[0],
        new String[] {"getSecondary", "getCoarserUnit", "getPrevious", "getInner", "getChild"});
    /** The names implementors give the tick label. */
    Notifiable.Implementation FORMAT = new Notifiable.Implementation(String.class, new Class[] {Calendar.class},
        new String[] {"format", "formatTick", "formatLabel", "getLabel"});
    /** The names implementors give the tick colour. */
    Notifiable.Implementation COLOR = new Notifiable.Implementation(Color.class, new Class[0],
        new String[] {"getColor", "getTickColor", "getBackgroundColor"});

    /** Month starts, labelled; the coarsest rule. */
    ExecutionPolicy MONTH = new MonthBoundary(true, null, null);
    /** Week starts (Sunday), stepping to months. */
    ExecutionPolicy WEEK = new WeekStartRule(MONTH);
    /** Midnights, stepping to weeks, months on the second row. */
    ExecutionPolicy DAY = new Days();
    /** Hour ticks of 1, 3, 6 and 12 hours, stepping to days, days on the second row. */
    ExecutionPolicy HOURS = new HourIntervalTicks(1, new HourIntervalTicks(3,
        new HourIntervalTicks(6, new HourIntervalTicks(12, DAY))));
    /** Real-time rulers: a tick every 15 seconds. */
    ExecutionPolicy STANDARD = new QuarterMinuteInterval();
    /** History rulers of the summary chart. */
    ExecutionPolicy DISPLAY = HOURS;
    /** History rulers of the editable chart. */
    ExecutionPolicy EDIT = HOURS;
    /** Rulers of hourly data. */
    ExecutionPolicy h = HOURS;
    /** Rulers of daily data. */
    ExecutionPolicy d = DAY;

    /** True if the instant gets a tick. */
    default boolean matches(Calendar time) { return ((Boolean) MATCHES.invoke(this, time)).booleanValue(); }

    /** The time between two ticks, in milliseconds. */
    default long getIntervalMillis() { return ((Long) INTERVAL.invoke(this)).longValue(); }

    /** The rule to use when ticks come too close; null if none. */
    default ExecutionPolicy getCoarser() { return (ExecutionPolicy) COARSER.invoke(this); }

    /** The rule of the second label row; null if none. */
    default ExecutionPolicy getSecondary() { return (ExecutionPolicy) SECONDARY.invoke(this); }

    /** The label of a tick. */
    default String format(Calendar time) { return (String) FORMAT.invoke(this, time); }

    /** The colour of a tick line. */
    default Color getColor() { return (Color) COLOR.invoke(this); }

    /** Ticks at midnight. */
    final class Days implements ExecutionPolicy
    {
        private static final DateFormat dayFormat = new SimpleDateFormat("d MMM");

        public final boolean matches(Calendar time)
        {
            return time.get(Calendar.HOUR_OF_DAY) == 0 && time.get(Calendar.MINUTE) == 0;
        }

        public final long getIntervalMillis() { return 24 * 3600000L; }

        public final ExecutionPolicy getCoarser() { return WEEK; }

        public final ExecutionPolicy getSecondary() { return MONTH; }

        public final String format(Calendar time)
        {
            synchronized (dayFormat) {
                dayFormat.setTimeZone(time.getTimeZone());
                return dayFormat.format(time.getTime());
            }
        }

        public final Color getColor() { return new Color(0xC0C0C0); }
    }
}
