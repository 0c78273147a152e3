/*
 * Supplies the fields of a quarter-hour period entry and the end time of such a period. adjustTime
 * adds fifteen minutes with Calendar, so 10:50 becomes 11:05 in the same zone; each field factory
 * binds a new value to the given index.
 */
package wmt.radiodist.sensormodels;

import java.util.Calendar;

import unnamed.BooleanSetting;
import unnamed.TimeZoneDateValue;
import unnamed.AttributeKeys;
import unnamed.IntValue;
import unnamed.ByteArrayValue;

import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.TimeZoneSource;

import syviza.definition.ObjectIds;

final class FifteenMinutePeriodFactory implements ComponentFactoryBase {
  FifteenMinutePeriodFactory() {}

  public final ZonedDate adjustTime(ZonedDate date) {
    Calendar cal = date.toCalendar();
    cal.add(Calendar.MINUTE, 15);
    return new ZonedDate(cal.getTime(), cal.getTimeZone());
  }

  public final ByteArrayValue createTimestampField(IntValue index) {
    return new ByteArrayValue(AttributeKeys.TIMESTAMP_FIELD_LABEL.format(false, new String[0]), ObjectIds.TIMESTAMP_FIELD, index);
  }

  public final TimeZoneDateValue createTimestampComponent(IntValue index, TimeZoneSource tzSource) {
    // This label is a fixed literal, unlike the other fields, whose labels come from
    // AttributeKeys.
    return new TimeZoneDateValue("Ethernet QHour Timestamp", ObjectIds.QHOUR_TIMESTAMP, index, tzSource);
  }

  public final BooleanSetting createDateField(IntValue index) {
    return new BooleanSetting(AttributeKeys.DATE_FIELD_LABEL.format(false, new String[0]), ObjectIds.DATE_FIELD, index);
  }
}
