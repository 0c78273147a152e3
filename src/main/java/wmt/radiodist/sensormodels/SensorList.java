/*
 * Index-based view of a list of SensorEntry objects; the source argument is not kept, and the list
 * is used as given.
 */
package wmt.radiodist.sensormodels;

import java.util.List;

import wmt.common.components.StatsRecord;
import wmt.common.framework.ZonedDate;

final class SensorList {
  private final List entries;

  public SensorList(SensorGroup source, List entries) {
    this.entries = entries;
  }

  public final StatsRecord getStats(int index) {
    return ((SensorEntry)this.entries.get(index)).getStats();
  }

  public final ZonedDate getTime(int index) {
    return ((SensorEntry)this.entries.get(index)).getTime();
  }

  public final ZonedDate getEndTime(int index) {
    SensorEntry entry;
    // The end time is the entry's time passed through its owner's period factory, for example
    // fifteen minutes later with FifteenMinutePeriodFactory.
    return (entry = (SensorEntry)this.entries.get(index)).owner.componentFactory.adjustTime(entry.getTime());
  }

  public final boolean isInvalid(int index) {
    return ((SensorEntry)this.entries.get(index)).isInvalid();
  }

  public final int size() {
    return this.entries.size();
  }
}
