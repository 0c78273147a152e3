/*
 * Accepts a SelectableAlarmItem exactly when it is selected; any other value type fails the cast.
 */
package portal.alarms.alarmactions;

import unnamed.Applicability;

final class SelectedAlarmFilter implements Applicability {
    SelectedAlarmFilter(AlarmActionSelectionHandler listener) {
    }

    public final boolean applies(Object value) {
        SelectableAlarmItem item = (SelectableAlarmItem) value;
        return item.isSelected();
    }
}
