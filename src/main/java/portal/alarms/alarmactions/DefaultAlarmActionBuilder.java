/*
 * Builds the default alarm action row that is added after the existing rows. It sets a severity
 * threshold of INFO with the threshold enabled, zero triggers, an empty selection, context 1 and
 * index rows.size(). The destination is the first loopback address and output pair in context 1
 * that no existing row uses.
 */
package portal.alarms.alarmactions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.publishers.SimpleColumnTable;
import portal.publishers.ParameterMap;
import portal.publishers.Row;

import unnamed.ContextId;
import unnamed.Decimal;
import unnamed.Destination;
import unnamed.IncrementOperation;
import unnamed.IpAddress;
import unnamed.CheckBoxSlotSelectorWidget;

import wmt.common.framework.Severity;
import wmt.common.framework.SortedChangeSet;

public final class DefaultAlarmActionBuilder implements AlarmActionRowBuilder {
    private static Class columnsClass;

    public final Row buildRow(List rows) {
        ParameterMap parms = new ParameterMap();
        Class c = columnsClass;
        // The column class is computed once and cached in the static field.
        if (c == null) { c = new AlarmActionColumns[0].getClass().getComponentType(); columnsClass = c; }
        AlarmActionColumns columns = (AlarmActionColumns) SimpleColumnTable.forClass(c);
        // findUniqueAddress runs twice on the same rows and returns the same candidate, so address
        // and output stay consistent.
        parms.put(columns.destIpAddress(), findUniqueAddress(rows, columns).getAddress());
        parms.put(columns.context(), new ContextId(1));
        parms.put(columns.destOutput(), CheckBoxSlotSelectorWidget.boxInteger(findUniqueAddress(rows, columns).getLevel()));
        parms.put(columns.useSeverityThreshold(), IncrementOperation.toBoolean(true));
        parms.put(columns.severityThreshold(), Severity.INFO);
        parms.put(columns.numAlarmsAsTriggers(), new Decimal(0.0));
        parms.put(columns.selectedAlarms(), new HashMap());
        // The new row's index is the current row count; for example, three existing rows give
        // index 3.
        parms.put(columns.index(), CheckBoxSlotSelectorWidget.boxInteger(rows.size()));
        parms.put(columns.isValid(), new SortedChangeSet());
        return new Row(parms);
    }

    // first loopback destination not already used by one of the given rows
    private Destination findUniqueAddress(List rows, AlarmActionColumns columns) {
        // Every row must hold an IpAddress, a ContextId and an Integer output; a null output
        // fails on intValue.
        Set used = new HashSet();
        Iterator iter = rows.iterator();
        while (iter.hasNext()) {
            Row r = (Row) iter.next();
            used.add(new Destination(
                    (IpAddress) r.get(columns.destIpAddress()),
                    (ContextId) r.get(columns.context()),
                    ((Integer) r.get(columns.destOutput())).intValue()));
        }
        // Candidates are distinct, so at most rows.size() + 1 tries are needed. Only rows in
        // context 1 can block a candidate, because every candidate uses context 1.
        int i = 0;
        Destination candidate = addressForIndex(i++);
        while (used.contains(candidate)) {
            candidate = addressForIndex(i++);
        }
        return candidate;
    }

    private static Destination addressForIndex(int i) {
        StringBuffer buf = new StringBuffer();
        buf.append("127.0.0.").append(i / 4 + 1);
        return new Destination(new IpAddress(buf.toString()), new ContextId(1), i % 4 + 1);
    }
}
