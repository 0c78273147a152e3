package portal.alarms.alarmactions;

import portal.publishers.TableOwner;
import portal.publishers.KeyedStore;
import portal.publishers.CombinedTable;
import portal.publishers.StoreView;
import portal.publishers.TableColumns;
import portal.publishers.TableFactory;

import unnamed.Scope;

import syviza.definition.Tables$EventActions;

/**
 * Produces the event actions table from a scope, backed by default values for missing attributes.
 */
final class EventActionsTableFactory implements TableFactory {
    private static Class columnsClass;

    EventActionsTableFactory() {
    }

    public final TableColumns createTable(Scope scope) {
        Class cls = columnsClass;
        if (cls == null) {
            // Resolves the table interface class once and caches it.
            cls = new Tables$EventActions[0].getClass().getComponentType();
            columnsClass = cls;
        }
        TableColumns table = scope.getColumns(cls);
        return initializeColumns(table);
    }

    private TableColumns initializeColumns(TableColumns table) {
        KeyedStore defaults = AlarmActionsEditor.NO_OP_LISTENER;
        // Only the first interface the publisher class implements is used as the proxy type; it
        // must be an event actions table, or the cast fails.
        Class[] ifaces = table.getClass().getInterfaces();
        if (ifaces.length > 0) {
            // Wraps the table so that reads go through a store view that combines it with the
            // defaults; the rows in use are offered as the event actions table whose rows are
            // added and removed (AllEventActionsTable; the first interface gave no row edits).
            Tables$EventActions wrapped = (Tables$EventActions) TableOwner.bind(new CombinedTable(new StoreView(table, defaults)), AllEventActionsTable.class);
            table = wrapped;
        } else {
            throw new IllegalArgumentException("class does not extend table type");
        }
        return table;
    }
}
