package portal.alarms.alarmactions;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.IncrementOperation;

/**
 * Whether the alarm side lists anything for the table selection: true only while exactly one
 * action row is selected.
 */
final class ListVisibilityFunction implements ExpressionFunction {
    private final Publisher selection;

    ListVisibilityFunction(AlarmActionsPanel panel, Publisher selection) {
        this.selection = selection;
    }

    public final Object evaluate(Publisher[] operands) {
        Object selected = selection.getValue();
        return IncrementOperation.toBoolean(selected instanceof List && ((List) selected).size() == 1);
    }
}
