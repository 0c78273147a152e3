/*
 * Reduces the alarm entries read through a ColumnList over the table and attribute to their
 * highest severity, starting from CLEARED; the input argument is ignored. INFORMATIONAL entries
 * never raise the result, and an empty list yields CLEARED.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.ColumnList;
import portal.publishers.IndexedList;
import portal.publishers.Transform;
import wmt.common.framework.AlarmSeverity;

public final class SeverityCombiner implements Transform {
  private final ColumnTable first;
  private final Attribute second;

  public SeverityCombiner(ColumnTable first, Attribute second) {
    this.first = first;
    this.second = second;
  }

  public final Object apply(Object input) {
    AlarmSeverity result = AlarmSeverity.CLEARED;
    IndexedList entries = new ColumnList(first, second);
    for (int i = 0; i < entries.count(); i++) {
      // Every entry must be an AlarmEntry, or the cast throws.
      AlarmEntry entry = (AlarmEntry) entries.get(i);
      if (entry.getSeverity().isHigherThan(result) && entry.getSeverity() != AlarmSeverity.INFORMATIONAL) {
        result = entry.getSeverity();
      }
    }
    return result;
  }
}
