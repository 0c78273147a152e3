/*
 * Time-axis policy that ticks at the top of each hour whose hour of day divides evenly by the
 * interval. A day is the coarser unit and the given policy the finer one.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Execution policy for ticking every N hours.
 */
public final class HourIntervalTicks implements ExecutionPolicy {
   private final static DateFormat timeFormat=SimpleDateFormat.getTimeInstance(DateFormat.SHORT);

   private final int interval;
   private final ExecutionPolicy nextTicks;

   public HourIntervalTicks(int interval, ExecutionPolicy nextTicks) {
      this.interval = interval;
      this.nextTicks = nextTicks;
   }

   // ticks on wall hours
   public final boolean isTick(Calendar calendar) {
      // With interval 3, 00:00, 03:00 and 21:00 tick while 03:30 and 04:00 do not; an interval of
      // 0 makes the remainder throw ArithmeticException.
      if (calendar.get(Calendar.HOUR_OF_DAY) % interval == 0
            && calendar.get(Calendar.MINUTE) == 0) {
         return true;
      }
      return false;
   }

   // we return the number of millis per units
   public final long getMillisPerTick() {
      // Interval 3 gives 3 × 3,600,000 = 10,800,000 ms.
      return interval * 3600000L;
   }

   public final ExecutionPolicy getCoarserUnit() {
      return ExecutionPolicy.DAY;
   }

   public final ExecutionPolicy getFinerUnit() {
      return nextTicks;
   }

   public final String formatTick(Calendar calendar) {
      return DateFormats.format(timeFormat, calendar);
   }

   public final Color getTickColor() {
      return new Color(0xE0, 0xE0, 0xE0);
   }

}
