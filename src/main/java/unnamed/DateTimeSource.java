package unnamed;

import wmt.common.framework.ServiceAvailability;
import wmt.common.framework.ZonedDate;

/**
 * Gives the terminal's current date and time.
 */
public interface DateTimeSource extends ServiceAvailability {

    /** Returns the current date and time. */
    ZonedDate count();
}
