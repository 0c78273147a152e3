/*
 * Execution policy for weekly periods. It marks Sunday 00:00 as the week start, uses a period of
 * one week, and labels days with the "EEE d" pattern. Both getInner and getOuter return the
 * wrapped policy.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// Sunday is 1, Monday is 2, Tuesday is 3, etc.
public final class WeekStartRule implements ExecutionPolicy {
  private ExecutionPolicy wrapped;
    
  private static final DateFormat dayFormat=new SimpleDateFormat("EEE d");
  
  public WeekStartRule(ExecutionPolicy wrapped) {
    this.wrapped=wrapped;
  }

  public final boolean isWeekStart(Calendar ts) {
    // Seconds are not checked, so any time within the minute 00:00 on Sunday counts as the week
    // start.
    if(ts.get(Calendar.DAY_OF_WEEK)==1 && ts.get(Calendar.HOUR_OF_DAY)==0 && ts.get(Calendar.MINUTE)==0)
      return true;
    else
      return false;
  }

  /**
   * 24*7*60*60*1000 gives 604800000 milliseconds.
   */
  public final long getPeriodMillis() {
    // One week
    return (long)24*7*60*60*1000L;
  }

  public final ExecutionPolicy getInner() {
    return wrapped;
  }

  public final ExecutionPolicy getOuter() {
    return wrapped;
  }

  public final String formatLabel(Calendar calendar) {
    return DateFormats.format(dayFormat, calendar);
  }

  public final Color getBackgroundColor() {
    // Color(int) reads bits 16 to 23 as red, 8 to 15 as green and 0 to 7 as blue. That gives red
    // 192, green 192 and blue 255, fully opaque.
    return new Color(0x00C0C0FF);
  }
}
