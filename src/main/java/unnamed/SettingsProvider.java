package unnamed;

import wmt.common.framework.ZonedDate;

/**
 * Gives the terminal's current date and time.
 */
public interface SettingsProvider {

    /** Returns the current date and time. */
    ZonedDate count();
}
