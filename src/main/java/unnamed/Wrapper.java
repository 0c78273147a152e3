package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Turns the rows of an active alarms table into the list of connection options that
 * {@link EventRouter#handlers} gives for their events, each once, in row order.
 */
final class Wrapper implements ExpressionFunction
{
    private final ColumnTable table;

    Wrapper(ColumnTable table)
    {
        this.table = table;
    }

    public final Object evaluate(Publisher[] operands)
    {
        final List options = new ArrayList();
        for (int i = 0; i < table.getRowCount(); i++) {
            final Object row = table.getValue(i, ActiveAlarmsTableModel.column);
            if (row instanceof AlarmEntry) {
                final Object option = EventRouter.handlers.get(((AlarmEntry) row).getEventOID());
                if (option != null && !options.contains(option)) {
                    options.add(option);
                }
            }
        }
        return options;
    }
}
