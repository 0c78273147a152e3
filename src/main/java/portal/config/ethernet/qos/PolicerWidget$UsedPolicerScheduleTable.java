package portal.config.ethernet.qos;

import portal.publishers.Column;

import syviza.definition.Tables$PolicerScheduleTable;

/**
 * A policer schedule table with a column telling whether an entry is in use
 */
interface PolicerWidget$UsedPolicerScheduleTable extends
    Tables$PolicerScheduleTable {
    /**
     * Return the column to indicate whether an entry is in use or not
     *
     * @return the column
     */
    public Column used();
}
