package portal.config.ethernet.qos;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.Row;

/**
 * Puts the rows of a scheduler table in queue order (SchedulerPanel.defaultKey), in place: the
 * rows are read, sorted and written back to the same table.
 */
final class ArbiterRowOrder implements Comparator {
    static final ArbiterRowOrder INSTANCE = new ArbiterRowOrder();

    private ArbiterRowOrder() {
    }

    public final int compare(Object first, Object second) {
        return ((Comparable) ((Row) first).get(SchedulerPanel.defaultKey)).compareTo(((Row) second).get(SchedulerPanel.defaultKey));
    }

    final void sort(ColumnTable table) {
        List rows = Row.getRows(table);
        Collections.sort(rows, this);
        for (int row = 0; row < rows.size(); row++) {
            ((Row) rows.get(row)).setRow(table, row);
        }
    }
}
