/*
 * Execution policy for a fixed 15-second interval with no parent or child policy, an empty label
 * and a grey colour.
 */
package unnamed;

import java.awt.Color;
import java.util.Calendar;

public final class QuarterMinuteInterval implements ExecutionPolicy
{
    public final boolean isQuarterMark(Calendar calendar)
    {
        final long seconds = calendar.getTimeInMillis() / 1000;
        // Whole seconds since the epoch must be a nonzero multiple of 15: 30000 ms gives 30 s and
        // true, while 0 ms gives false.
        return seconds != 0 && seconds % 15 == 0;
    }

    public final long getIntervalMillis()
    {
        return 15 * 1000L;
    }

    public final ExecutionPolicy getParent()
    {
        return null;
    }

    public final ExecutionPolicy getChild()
    {
        return null;
    }

    public final String getLabel(Calendar calendar)
    {
        return "";
    }

    public final Color getColor()
    {
        return new Color(0xa0a0a0);
    }
}
