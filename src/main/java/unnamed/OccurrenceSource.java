package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.publishers.Cell;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.RowCondition;

/**
 * The filter of the occurrences table: it keeps the history rows of the same alarms as the rows
 * selected in the alarms table.
 */
final class OccurrenceSource implements ExpressionFunction {
    private final Publisher selection;

    OccurrenceSource(AlarmHistoryPanel panel, Publisher selection) {
        this.selection = selection;
    }

    public final Object evaluate(Publisher[] operands) {
        final Set alarms = new HashSet();
        if (selection.getValue() != null) {
            for (Iterator i = ((List) selection.getValue()).iterator(); i.hasNext();) {
                alarms.add(((Row) i.next()).get(SnmpInterfaceTable.colBinding));
            }
        }
        return new RowCondition() {
            public boolean applies(Cell cell) {
                return alarms.contains(cell.getValue(SnmpInterfaceTable.colBinding));
            }
        };
    }
}
