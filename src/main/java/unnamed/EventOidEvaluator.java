/*
 * Expression function that collects the connection options mapped to the alarms in a table. It
 * reads each row's alarm entry, looks up its event OID in EventRouter.handlers, and returns the
 * distinct options found as a sorted list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeSet;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ConnectionOption;
import wmt.common.framework.EventOID;

final class EventOidEvaluator implements ExpressionFunction {

    private ColumnTable table;

    /**
     * Creates a new EventOidEvaluator instance.
     *
     * @param table table whose alarm entries are evaluated
     */
    EventOidEvaluator(ColumnTable table) {
        this.table = table;
    }

    public final Object evaluate(Publisher[] p) {
        // A TreeSet drops repeated options and orders the rest naturally, so the ConnectionOption
        // values must be mutually comparable.
        TreeSet servers = new TreeSet();
        int index = 0;
        while (index < table.getRowCount()) {
            EventOID oid = ((AlarmEntry)table.getValue(index, ActiveAlarmsTableModel.column))
                           .getEventOID();
            ConnectionOption server =
                    (ConnectionOption)EventRouter.handlers.get(oid);
            // Alarms whose event OID has no handler add nothing.
            if (server != null) {
                servers.add(server);
            }
            index++;
        }
        return new ArrayList(servers);
    }
}
