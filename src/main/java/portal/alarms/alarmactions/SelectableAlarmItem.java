package portal.alarms.alarmactions;

import unnamed.AlarmDisplayable;
import unnamed.AlarmInstance;
import unnamed.AlarmStateView;

import wmt.common.framework.ContextId;
import wmt.common.framework.SelectableItem;

/**
 * An alarm of the alarm tree together with its "triggers the action" check state and the context
 * it belongs to. Immutable: {@link #setSelected(boolean)} returns a new item.
 */
public final class SelectableAlarmItem implements SelectableItem, AlarmDisplayable {
    private final AlarmStateView alarm;
    private final boolean selected;
    private final ContextId context;

    public SelectableAlarmItem(AlarmStateView alarm, boolean selected, ContextId context) {
        this.alarm = alarm;
        this.selected = selected;
        this.context = context;
    }

    public final boolean isSelected() {
        return selected;
    }

    /** Returns a copy of this item with the given check state. */
    public final SelectableAlarmItem setSelected(boolean selected) {
        return new SelectableAlarmItem(alarm, selected, context);
    }

    public final ContextId getContext() {
        return context;
    }

    public final AlarmInstance getAlarmInstance() {
        return alarm.getAlarmInstance();
    }

    public final String getName() {
        return alarm.getName();
    }

    public final String getToolTipText() {
        return alarm.getToolTipText();
    }

    public final boolean isRaised() {
        return alarm.isRaised();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SelectableAlarmItem)) {
            return false;
        }
        SelectableAlarmItem other = (SelectableAlarmItem) obj;
        return selected == other.selected && alarm.equals(other.alarm)
                && (context == null ? other.context == null : context.equals(other.context));
    }

    public final int hashCode() {
        return alarm.hashCode() * 31 + (selected ? 1 : 0);
    }

    public final String toString() {
        return alarm.toString();
    }
}
