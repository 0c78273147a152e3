package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import portal.config.circuits.ValueSource;
import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import syviza.definition.ObjectDef;
import syviza.definition.ProtocolDefinitions;

/**
 * Read-only table of the main panel's bottom side: one row per module type fitted in the
 * terminal's contexts, whether a selection row (the FPGA images, listed by ROW_ID) names it, and
 * whether a module is known in the context.
 */
final class ModuleRowModel implements TableSchema {
    private final ColumnTable columns;
    private final Publisher lookupSource;

    ModuleRowModel(Scope scope) {
        columns = scope.getParameters(new ObjectDef[]{ProtocolDefinitions.ROW_ID});
        lookupSource = CircuitLabelUpdater.createCircuitPublisherFor(scope, MainPanel.circuitConfig, MainPanel.tracker);
    }

    public final Attribute[] getColumns2() {
        return new Attribute[]{MainPanel.bottomPublisher, MainPanel.bottomFlagA, MainPanel.bottomFlagB};
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[]{columns, lookupSource};
    }

    public final List getRows() {
        // The labels the selection rows name; one row id may list several, separated by ", ".
        final Set named = new HashSet();
        for (int i = 0; i < columns.getRowCount(); i++) {
            final String[] labels = ((String) columns.getValue(i, ProtocolDefinitions.ROW_ID)).split(", ");
            for (int j = 0; j < labels.length; j++) {
                named.add(labels[j]);
            }
        }
        final List list = new ArrayList();
        for (final Iterator it = ((Map) lookupSource.getValue()).values().iterator(); it.hasNext();) {
            final Object value = ((Publisher) it.next()).getValue();
            final String label = value == null ? "" : (String) value;
            final ParameterMap params = new ParameterMap();
            params.put(MainPanel.bottomPublisher, label);
            params.put(MainPanel.bottomFlagA, IncrementOperation.toBoolean(named.contains(label)));
            params.put(MainPanel.bottomFlagB, IncrementOperation.toBoolean(label.length() > 0));
            list.add(new Row(params));
        }
        return list;
    }

    /** The rows are not edited. */
    public final List transformRows(List rows) {
        return null;
    }

    public final Integer getRowLimit() {
        return new Integer(((Map) lookupSource.getValue()).size());
    }
}
