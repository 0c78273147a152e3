package wmt.radiodist.sensormodels;

import wmt.common.components.StatsRecord;
import wmt.common.framework.ZonedDate;

/**
 * One sample of a sensor's history: its statistics, its start time and whether it is invalid.
 */
final class SensorEntry {
    /** The group whose factory gives the sample's end time. */
    final SensorGroup owner;
    private final StatsRecord stats;
    private final ZonedDate time;
    private final boolean invalid;

    SensorEntry(SensorGroup owner, StatsRecord stats, ZonedDate time, boolean invalid) {
        this.owner = owner;
        this.stats = stats;
        this.time = time;
        this.invalid = invalid;
    }

    StatsRecord getStats() {
        return stats;
    }

    ZonedDate getTime() {
        return time;
    }

    boolean isInvalid() {
        return invalid;
    }
}
