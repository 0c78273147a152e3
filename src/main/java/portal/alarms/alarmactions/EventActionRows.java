package portal.alarms.alarmactions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.BundleTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.RowProvider;

import unnamed.ByteKey;
import unnamed.ContextId;
import unnamed.Decimal;
import unnamed.IncrementOperation;
import unnamed.IpAddress;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Scope;

import syviza.definition.Tables$EventActions;

import wmt.common.framework.Severity;
import wmt.common.framework.SortedChangeSet;

/**
 * The alarm actions of the terminal's event action table: one action per destination (the unit's
 * address, and the identity: the destination's context number and output), over one table row per
 * context whose alarms trigger it (the context's name, the alarms' definition indexes as a bit
 * mask); an action that no alarm triggers keeps one row in the terminal context. Written back, the
 * actions' rows replace the table's rows in use.
 */
final class EventActionRows implements RowProvider {
    private final BundleTable table;
    private final Tables$EventActions device;
    /** The terminal's event action table itself: its rows are the slots an action takes. */
    private final Tables$EventActions slots;

    EventActionRows(Scope scope) {
        slots = (Tables$EventActions) scope.getColumns(Tables$EventActions.class);
        device = (Tables$EventActions) new EventActionsTableFactory().createTable(scope);
        table = (BundleTable) device;
    }

    public List transform(Object key) {
        AlarmActionColumns columns = (AlarmActionColumns) key;
        Map actions = new LinkedHashMap();
        for (int i = 0; i < table.getRowCount(); i++) {
            IpAddress unit = (IpAddress) table.getValue(i, device.unit());
            ByteKey identity = (ByteKey) table.getValue(i, device.identity());
            List destination = new ArrayList();
            destination.add(unit);
            destination.add(identity);
            Map row = (Map) actions.get(destination);
            if (row == null) {
                byte[] id = identity == null ? new byte[4] : identity.getBytes();
                row = new HashMap();
                row.put(columns.destIpAddress(), unit);
                row.put(columns.context(), new ContextId(Math.max(1, Math.min(10, id[id.length - 2]))));
                row.put(columns.destOutput(), CheckBoxSlotSelectorWidget.boxInteger(Math.max(1, Math.min(4, id[id.length - 1]))));
                Decimal logic = (Decimal) table.getValue(i, device.severityThresholdLogic());
                row.put(columns.useSeverityThreshold(), IncrementOperation.toBoolean(logic != null && logic.intValue() != 0));
                Decimal level = (Decimal) table.getValue(i, device.severityThreshold());
                row.put(columns.severityThreshold(), Severity.values()[level == null ? 0
                    : Math.max(0, Math.min(Severity.values().length - 1, level.intValue()))]);
                row.put(columns.selectedAlarms(), new HashMap());
                actions.put(destination, row);
            }
            ByteKey definition = (ByteKey) table.getValue(i, device.definition());
            List indexes = AlarmTreeOperand.decodeIndexes(definition == null ? new ByteKey(new byte[0]) : definition);
            if (!indexes.isEmpty()) {
                ((Map) row.get(columns.selectedAlarms())).put(
                    wmt.common.framework.ContextId.forName((String) table.getValue(i, device.contextName())), indexes);
            }
        }
        List rows = new ArrayList();
        for (Iterator i = actions.values().iterator(); i.hasNext();) {
            Map row = (Map) i.next();
            int count = 0;
            for (Iterator s = ((Map) row.get(columns.selectedAlarms())).values().iterator(); s.hasNext();) {
                count += ((List) s.next()).size();
            }
            row.put(columns.numAlarmsAsTriggers(), new Decimal(count));
            row.put(columns.index(), CheckBoxSlotSelectorWidget.boxInteger(rows.size()));
            row.put(columns.isValid(), new SortedChangeSet());
            rows.add(new Row(row));
        }
        return rows;
    }

    public List transform(List rows, Object key) {
        AlarmActionColumns columns = (AlarmActionColumns) key;
        List written = new ArrayList();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            Row action = (Row) i.next();
            Map selected = (Map) action.get(columns.selectedAlarms());
            Map contexts = new LinkedHashMap();
            if (selected != null) {
                for (Iterator s = selected.entrySet().iterator(); s.hasNext();) {
                    Map.Entry entry = (Map.Entry) s.next();
                    if (!((List) entry.getValue()).isEmpty()) {
                        contexts.put(((wmt.common.framework.ContextId) entry.getKey()).getName(), entry.getValue());
                    }
                }
            }
            if (contexts.isEmpty()) {
                contexts.put(wmt.common.framework.ContextId.TERMINAL.getName(), new ArrayList());
            }
            int identity = contextNumber((ContextId) action.get(columns.context())) << 8
                | ((Integer) action.get(columns.destOutput())).intValue();
            Severity level = (Severity) action.get(columns.severityThreshold());
            for (Iterator c = contexts.entrySet().iterator(); c.hasNext();) {
                Map.Entry entry = (Map.Entry) c.next();
                Map row = new HashMap();
                row.put(device.unit(), action.get(columns.destIpAddress()));
                row.put(device.identity(), new ByteKey(AlarmActionsEditor.encodeIdentity(identity)));
                row.put(device.contextName(), entry.getKey());
                row.put(device.definition(), AlarmTreeOperand.encodeIndexes((List) entry.getValue()));
                row.put(device.severityThreshold(), new Decimal(level == null ? 0 : level.ordinal()));
                row.put(device.severityThresholdLogic(),
                    new Decimal(Boolean.TRUE.equals(action.get(columns.useSeverityThreshold())) ? 1 : 0));
                written.add(new Row(row));
            }
        }
        for (int i = 0; i < written.size(); i++) {
            ((Row) written.get(i)).setOrAdd(table, i);
        }
        for (int i = table.getRowCount() - 1; i >= written.size(); i--) {
            table.removeRow(i);
        }
        return null;
    }

    private static int contextNumber(ContextId context) {
        for (int n = 1; n <= 10; n++) {
            if (new ContextId(n).equals(context)) {
                return n;
            }
        }
        return 1;
    }

    public Dependency[] getDependencies() {
        return new Dependency[] {table, slots};
    }

    public Integer getRowLimit() {
        return Integer.valueOf(slots.getRowCount());
    }
}
