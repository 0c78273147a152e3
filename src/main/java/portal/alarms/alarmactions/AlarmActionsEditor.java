package portal.alarms.alarmactions;

import java.util.Map;
import java.util.WeakHashMap;

import portal.publishers.CombinedTable;
import portal.publishers.KeyedStore;

import unnamed.IpAddress;
import unnamed.Scope;

/**
 * Shared values of the event action editing: the defaults of the event action table and the
 * address an action without a unit stands for.
 */
final class AlarmActionsEditor {
    /** Default values of the event action table's attributes. */
    static final KeyedStore NO_OP_LISTENER = new EventActionsDefaults();
    /** The unit of an action bound to no particular address. */
    static final IpAddress ANY_ADDRESS = IpAddress.ANY;

    private AlarmActionsEditor() {
    }

    /** The alarm actions of each scope's screen, one table that the screen and its alarm trees share. */
    private static final Map TABLES = new WeakHashMap();

    /** The alarm action columns of the scope: its terminal's event actions as actions (EventActionRows). */
    static synchronized AlarmActionColumns create(Scope scope) {
        AlarmActionColumns columns = (AlarmActionColumns) TABLES.get(scope);
        if (columns == null) {
            columns = (AlarmActionColumns) CombinedTable.create(AlarmActionColumns.class, new EventActionRows(scope));
            TABLES.put(scope, columns);
        }
        return columns;
    }

    /** An event action identity as the four bytes of the EVENT_ACTION_IDENTITY object, most significant first. */
    static byte[] encodeIdentity(int identity) {
        return new byte[] {(byte) (identity >>> 24), (byte) (identity >>> 16), (byte) (identity >>> 8), (byte) identity};
    }
}
