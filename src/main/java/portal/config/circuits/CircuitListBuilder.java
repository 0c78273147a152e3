package portal.config.circuits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.publishers.Row;

import unnamed.Booleans;
import unnamed.VariableValues;

import wmt.common.framework.SortedChangeSet;
import wmt.common.framework.Validity;

/**
 * Builds rows of the circuit table one port pair at a time. A pair that continues the last
 * circuit of its group (the same ends, the next port at each end) widens that circuit instead of
 * starting a new row.
 */
final class CircuitListBuilder
{
    /** The index in the entries of the last circuit of each group, by group (Integer). */
    private final Map lastByGroup;
    private final VariableValues values;
    private final List entries = new ArrayList();

    CircuitListBuilder(Map lastByGroup, VariableValues values)
    {
        this.lastByGroup = lastByGroup;
        this.values = values;
    }

    /**
     * Adds one circuit of one port between two ends; an invalid pair always starts a row of its own.
     */
    void add(int group, String name, Connectable first, int firstPort, Connectable second, int secondPort,
             Validity validity, boolean unified)
    {
        Integer key = Integer.valueOf(group);
        Integer last = (Integer) lastByGroup.get(key);
        if (last != null && validity.isValid())
        {
            Row row = (Row) entries.get(last.intValue());
            PortRange firstRange = (PortRange) row.get(CircuitSupport.connectors[0].secondary);
            PortRange secondRange = (PortRange) row.get(CircuitSupport.connectors[1].secondary);
            if (row.get(CircuitSupport.connectors[0].primary) == first && row.get(CircuitSupport.connectors[1].primary) == second
                    && firstRange.getMax() + 1 == firstPort && secondRange.getMax() + 1 == secondPort)
            {
                row = row.set(CircuitSupport.connectors[0].secondary, new PortRange(firstRange.getMin(), firstPort))
                        .set(CircuitSupport.connectors[1].secondary, new PortRange(secondRange.getMin(), secondPort))
                        .set(CircuitSupport.nameProperty, new CircuitGroup(name, firstRange.getSize() + 1));
                entries.set(last.intValue(), row);
                return;
            }
        }
        Row row = new Row(CircuitSupport.nameProperty, new CircuitGroup(name, 1))
                .set(CircuitSupport.connectors[0].primary, first)
                .set(CircuitSupport.connectors[0].secondary, new PortRange(firstPort, firstPort))
                .set(CircuitSupport.connectors[1].primary, second)
                .set(CircuitSupport.connectors[1].secondary, new PortRange(secondPort, secondPort))
                .set(CircuitBuilder.unifiedKey, Booleans.boxBoolean(unified))
                .set(CircuitSupport.validProperty, new SortedChangeSet());
        entries.add(values.applyTo(row));
        lastByGroup.put(key, Integer.valueOf(entries.size() - 1));
    }

    /** The rows built, as {@link Row}s in the order they were started. */
    List getEntries()
    {
        return entries;
    }
}
