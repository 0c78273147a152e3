package portal.alarms.alarmactions;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Row;

/**
 * The index of the one selected action row, whose alarms the tree shows; null (no tree) unless
 * exactly one row is selected.
 */
final class TreeSelectionFunction implements ExpressionFunction {
    private final AlarmActionsPanel panel;
    private final Publisher selection;

    TreeSelectionFunction(AlarmActionsPanel panel, Publisher selection) {
        this.panel = panel;
        this.selection = selection;
    }

    public final Object evaluate(Publisher[] operands) {
        Object selected = selection.getValue();
        if (!(selected instanceof List) || ((List) selected).size() != 1) {
            return null;
        }
        return ((Row) ((List) selected).get(0)).get(panel.columns.index());
    }
}
