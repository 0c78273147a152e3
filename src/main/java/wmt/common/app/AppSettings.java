package wmt.common.app;

import java.util.Iterator;

/**
 * Static access to the client settings of {@link AppPreferences}: flags and values stored under
 * an {@link AppState} key, the recent addresses, the browser override and the stored schedule
 * interval.
 */
public final class AppSettings {

    private AppSettings() {
    }

    /** @return whether the flag stored under the key is set; false when unset. */
    public static boolean isFlag(final AppState key) {
        return AppPreferences.getBoolean(key);
    }

    /** @return whether the flag stored under the key is set; false when unset. */
    public static boolean isEnabled(final AppState key) {
        return isFlag(key);
    }

    /** Stores the flag under the key. */
    public static void setFlag(final AppState key, final boolean value) {
        AppPreferences.putBoolean(key, value);
    }

    /** Stores the flag under the key. */
    public static void setEnabled(final AppState key, final boolean value) {
        setFlag(key, value);
    }

    /** @return the value stored under the key, or null. */
    public static String get(final AppState key) {
        return AppPreferences.get(key);
    }

    /** @return the "always ready" setting. */
    public static boolean isEnabled() {
        return AppPreferences.isAlwaysReady();
    }

    /** @return the distinct addresses connected to before, most recent first. */
    public static Iterator distinctValues() {
        return AppPreferences.getPreviousAddresses();
    }

    public static boolean hasBrowserOverride() {
        return AppPreferences.hasBrowserOverride();
    }

    public static String getBrowserOverride() {
        return AppPreferences.getBrowserOverride();
    }

    /** @return whether a numeric schedule interval is stored. */
    public static boolean hasStoredInt() {
        return AppPreferences.hasScheduleInterval();
    }

    /**
     * @return the stored schedule interval.
     * @throws IllegalStateException if none is stored.
     */
    public static int getStoredInt() {
        return AppPreferences.getScheduleInterval();
    }

    /** @return the stored schedule interval, or its default. */
    public static int getStoredIntOrDefault() {
        return AppPreferences.getScheduleIntervalOrDefault();
    }

    public static void setStoredInt(final int value) {
        AppPreferences.setScheduleInterval(value);
    }

    public static boolean isShowSnr() {
        return AppPreferences.isShowSnr();
    }
}
