package wmt.common.components;

import wmt.common.sensormodels.ClockSource;

/**
 * The protection choice of a sensor: automatic (unprotected, no source) or held on one source.
 */
public final class SensorLevel {
    /** Unprotected, as reported for protection level 0. */
    public static final SensorLevel PRIMARY = new SensorLevel(ClockSource.NONE, false);
    /** Automatic switching: unprotected, no source held. */
    public static final SensorLevel AUTOMATIC = PRIMARY;
    /** Held on the first source. */
    public static final SensorLevel MANUAL_NCC = new SensorLevel(ClockSource.FIRST_SOURCE, true);
    /** Held on the second source. */
    public static final SensorLevel MANUAL_NPC = new SensorLevel(ClockSource.SECOND_SOURCE, true);

    private final ClockSource mode;
    private final boolean protectedLevel;

    public SensorLevel(ClockSource mode, boolean protectedLevel) {
        this.mode = mode;
        this.protectedLevel = protectedLevel;
    }

    /** @return the source held, or {@link ClockSource#NONE}. */
    public ClockSource getMode() {
        return mode;
    }

    public boolean isProtected() {
        return protectedLevel;
    }

    /** @return whether a source is chosen, as the user can do. */
    public boolean isEditableLevel() {
        return mode != ClockSource.NONE;
    }
}
