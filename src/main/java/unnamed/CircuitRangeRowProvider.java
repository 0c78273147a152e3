/*
 * Expands a circuit bundle table into one row per circuit name, and writes edited name orders back
 * into it. getRows walks every table row whose size-key and target-key connectors are both found.
 * It numbers each name in the row's circuit group upward from the source and target port ranges,
 * then sorts the result. transformRows reads names back out of a row list by source-range position
 * and replaces each table row's circuit group. Both methods work on the bundle table given at
 * creation and find endpoints through findCircuit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitGroup;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitSupport;
import portal.config.circuits.ContextPair;
import portal.config.circuits.PortRange;
import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.CombinedTable;
import portal.publishers.SimpleAttribute;
import portal.publishers.TableSchema;
import wmt.common.framework.ContextId;

public final class CircuitRangeRowProvider implements TableSchema
{
    /**
     * The name column is the only one created with the true flag; the two label columns and the
     * value column use false.
     */
    public static final Attribute nameKey = new SimpleAttribute(true);
    public static final Attribute minLabelKey = new SimpleAttribute(false);
    static final Attribute minValueKey = new SimpleAttribute(false);
    public static final Attribute maxLabelKey = new SimpleAttribute(false);
    private final BundleTable table;

    private CircuitRangeRowProvider(BundleTable table)
    {
        this.table = table;
    }

    /**
     * Wraps a provider over the scope's circuit bundle in a CombinedTable, so callers see it only
     * as a ColumnTable.
     */
    public static ColumnTable create(Scope scope)
    {
        return new CombinedTable(new CircuitRangeRowProvider(
            CircuitSupport.fetchCircuits(scope)));
    }

    public final Attribute[] getColumns2()
    {
        return new Attribute[] {
            nameKey, minLabelKey, minValueKey, maxLabelKey
        };
    }

    public final Dependency[] getRowDefinitions()
    {
        return new Dependency[] { table };
    }

    public final List getRows()
    {
        List list = new ArrayList();
        for(int i = 0; i < table.getRowCount(); i++)
        {
            // A table row missing either connector is skipped and yields no output rows.
            ContextPair source = findCircuit(table, i, CircuitPlanner.sizeKey);
            ContextPair dest = findCircuit(table, i, CircuitPlanner.targetKey);
            if(dest == null || source == null)
                continue;
            CircuitGroup cgroup = (CircuitGroup)table.getValue(i, CircuitSupport.nameProperty);
            // Both numbers start at the lower bound of their range, the source range for the min
            // label and the target range for the max label. For example, a source range starting
            // at 5, a target range starting at 12 and names a, b give a with labels at 5 and 12,
            // and b with 6 and 13.
            int min = ((PortRange)table.getValue(i, source.secondary)).getMin();
            int max = ((PortRange)table.getValue(i, dest.secondary)).getMin();
            for(Iterator iterator = cgroup.getCircuitNames().iterator(); iterator.hasNext(); )
            {
                String name = (String)iterator.next();
                String minLabel = (new StringBuffer()).append(AttributeKeys.circuitLabel.getText(false, new String[0])).append(" ").append(min).toString();
                String maxLabel = (new StringBuffer()).append(AttributeKeys.circuitLabel.getText(false, new String[0])).append(" ").append(max).toString();
                Map circuit;
                (circuit = new HashMap()).put(nameKey, name);
                circuit.put(minLabelKey, minLabel);
                // Beside its text label, the min number is also stored as a boxed integer value.
                circuit.put(minValueKey, CheckBoxSlotSelectorWidget.boxInteger(min));
                circuit.put(maxLabelKey, maxLabel);
                list.add(new Row(circuit));
                min++;
                max++;
            }

        }

        // The array copy is not used; the sorted list itself is returned.
        list.toArray(new Row[0]);
        // Sorting runs after every row is built, so output order comes from the comparator, not
        // from table order.
        Collections.sort(list, new CircuitRowComparator(this));
        return list;
    }

    static ContextPair findCircuit(ColumnTable source, int row, ContextId context)
    {
        return findCircuit(source, row, context, null);
    }

    /**
     * Checks the connector pairs in CircuitSupport's order and returns the first whose primary
     * column holds a connectable with exactly this context id, compared by identity. A null kind
     * accepts any sub-connectable. Returns null when no pair matches.
     */
    static ContextPair findCircuit(ColumnTable source, int row, ContextId context, CircuitKind kind)
    {
        ContextPair pairs[];
        int count = (pairs = CircuitSupport.connectors).length;
        for(int index = 0; index < count; index++)
        {
            ContextPair pair = pairs[index];
	        CircuitConnectable connectable;
            if((connectable = (CircuitConnectable)source.getValue(row, pair.primary)).getContextId() == context && (kind == null || connectable.getSubConnectable().equals(kind)))
                return pair;
        }

        return null;
    }

    public final List transformRows(List list)
    {
        for(int i = 0; i < table.getRowCount(); i++)
        {
            ContextPair source = findCircuit(table, i, CircuitPlanner.sizeKey);
            ContextPair dest = findCircuit(table, i, CircuitPlanner.targetKey);
            if(dest == null || source == null)
                continue;
            // Only the source range is read here; the target range does not affect the rebuilt
            // group.
            PortRange range = (PortRange)table.getValue(i, source.secondary);
            List names = new ArrayList();
            // Row positions are one-based within the given list.
            for(int position = range.getMin(); position <= range.getMax(); position++)
                names.add(((Row)list.get(position - 1)).get(nameKey));
            // The new group has an empty name and lists the names in range order. For example, a
            // range of 3 to 5 takes list entries 2, 3 and 4, counting from zero.
            table.setValue(i, CircuitSupport.nameProperty, new CircuitGroup("", names));
        }

        // The results are written into the shared table rather than returned; the method returns
        // null.
        return null;
    }

    public final Integer getRowLimit()
    {
        return null;
    }
}
