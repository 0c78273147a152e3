/*
 * Reduces the rows of the wrapped column table to at most one alarm per context, then returns only
 * the IDU row whenever that context appears. Row definitions and columns come straight from the
 * source table, so this schema filters rows and adds no columns of its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import wmt.common.framework.ContextId;

/**
 * TableSchema that keeps a single alarm per context: the one with the lowest rank.
 * <P>
 * If the IDU context has an alarm, only that alarm is returned.
 */
public final class AlarmRowSource implements TableSchema
{
    private final ColumnTable source;

    public AlarmRowSource(ColumnTable source)
    {
        this.source = source;
    }

    public final List getRows()
    {
        // Keyed by the value in the context column; each entry holds the best-ranked row seen so
        // far.
        final Map filtered = new HashMap();
        for (Row alarmRecord : (List<Row>) Row.getRows(source))
        {
            final Row existingAlarm = (Row)filtered.get(alarmRecord.get(AllActiveAlarmsModel.contextColumn));
            // The strict less-than keeps the first row on a tie: ranks 3 then 1 replace the entry,
            // while ranks 1 then 1 leave the first row.
            if (existingAlarm == null || rankOf(alarmRecord) < rankOf(existingAlarm))
                filtered.put(alarmRecord.get(AllActiveAlarmsModel.contextColumn), alarmRecord);
        }
        if (filtered.containsKey(ContextId.IDU))
            return Arrays.asList(new Row[] {(Row)filtered.get(ContextId.IDU)});
        else
            return new ArrayList(filtered.values());
    }

    private static int rankOf(Row alarm)
    {
        final AlarmEntry entry = (AlarmEntry)alarm.get(AllActiveAlarmsModel.stateColumn);
        return ConfigErrorCode.find(entry.getAlarmDefinition()).getOrdinal();
    }

    public final Dependency[] getRowDefinitions()
    {
        return new Dependency[] {source};
    }

    public final Attribute[] getColumns2()
    {
        return source.getColumns();
    }

    public final List transformRows(List rows)
    {
        throw new UnsupportedOperationException();
    }

    public final Integer getRowLimit()
    {
        return null;
    }
}
