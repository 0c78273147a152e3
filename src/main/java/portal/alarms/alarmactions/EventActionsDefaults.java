/*
 * Supplies default values for event actions table attributes to a combined store view. fetch gives
 * a loopback unit address, lookup gives per-column defaults, and matches only constrains the
 * context name.
 */
package portal.alarms.alarmactions;

import portal.publishers.Attribute;
import portal.publishers.SimpleColumnTable;
import portal.publishers.KeyedStore;

import unnamed.ByteKey;
import unnamed.Decimal;
import unnamed.IpAddress;

import syviza.definition.Tables$EventActions;

final class EventActionsDefaults implements KeyedStore {
    private Tables$EventActions table;
    private static Class tableClass;

    /**
     * The table class is cached statically, while each instance resolves its own column handles.
     */
    EventActionsDefaults() {
        Class cls = tableClass;
        if (cls == null) {
            cls = new Tables$EventActions[0].getClass().getComponentType();
            tableClass = cls;
        }
        table = (Tables$EventActions) SimpleColumnTable.forClass(cls);
    }

    /**
     * Answers only the unit column; any other attribute returns null.
     */
    public final Object fetch(Attribute key) {
        if (key.equals(table.unit())) {
            return IpAddress.fromString("127.0.0.1");
        } else {
            return null;
        }
    }

    public final Object lookup(Attribute key) {
        if (key.equals(table.unit())) {
            // The default unit here is ANY_ADDRESS, which is not the loopback address that fetch
            // returns.
            return AlarmActionsEditor.ANY_ADDRESS;
        }
        if (key.equals(table.contextName())) {
            return "";
        }
        if (key.equals(table.identity())) {
            // The default identity is encoded from 0, and the default definition is an empty byte
            // key.
            return new ByteKey(AlarmActionsEditor.encodeIdentity(0));
        }
        if (key.equals(table.definition())) {
            return new ByteKey(new byte[0]);
        }
        if (key.equals(table.severityThreshold())) {
            return Decimal.ZERO;
        }
        return null;
    }

    /**
     * A value matches for the context name only when it is the empty string; any other attribute
     * always matches.
     */
    public final boolean matches(Attribute key, Object value) {
        if (key.equals(table.contextName())) {
            return "".equals(value);
        }
        return true;
    }
}
