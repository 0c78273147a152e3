package portal.config.ethernet.qos;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CheckBoxSlotSelectorWidget;

/**
 * The largest group value of the port group rows (PortGroupColumn.ENABLED): 1 while every port
 * stands alone, the LAG value once a port takes part in one, 0 for no rows.
 */
final class SimpleGroupOperation implements ExpressionFunction {
    private final ColumnTable groups;

    SimpleGroupOperation(ColumnTable groups) {
        this.groups = groups;
    }

    public final Object evaluate(Publisher[] operands) {
        int max = 0;
        for (int row = 0; row < groups.getRowCount(); row++) {
            max = Math.max(max, ((Integer) groups.getValue(row, PortGroupColumn.ENABLED)).intValue());
        }
        return CheckBoxSlotSelectorWidget.boxInteger(max);
    }
}
