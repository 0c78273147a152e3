package portal.alarms.alarmactions;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Row;

/**
 * What the alarm side of the alarm actions view shows for the table selection: the default hint
 * unless exactly one action is selected, the severity threshold note when that action uses the
 * threshold, else the tree of alarms that trigger it.
 */
final class SelectedActionFunction implements ExpressionFunction {
    private final AlarmActionsPanel panel;
    private final Publisher selection;

    SelectedActionFunction(AlarmActionsPanel panel, Publisher selection) {
        this.panel = panel;
        this.selection = selection;
    }

    public final Object evaluate(Publisher[] operands) {
        Object selected = selection.getValue();
        if (!(selected instanceof List) || ((List) selected).size() != 1) {
            return AlarmTreeMode.SHOW_DEFAULT;
        }
        Row row = (Row) ((List) selected).get(0);
        if (Boolean.TRUE.equals(row.get(panel.columns.useSeverityThreshold()))) {
            return AlarmTreeMode.SHOW_SEV_THRESHOLD_ENABLED;
        }
        return AlarmTreeMode.SHOW_ALARM_TREE;
    }
}
