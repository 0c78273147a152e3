package wmt.radiodist.sensormodels;

import unnamed.BooleanSetting;
import unnamed.ByteArrayValue;
import unnamed.IntValue;
import unnamed.TimeZoneDateValue;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.TimeZoneSource;

/**
 * Builds the time fields of a history record and turns a record's start time into its end time.
 */
interface ComponentFactoryBase {
    ZonedDate adjustTime(ZonedDate start);

    ByteArrayValue createTimestampField(IntValue index);

    TimeZoneDateValue createTimestampComponent(IntValue index, TimeZoneSource timeZone);

    BooleanSetting createDateField(IntValue index);
}
