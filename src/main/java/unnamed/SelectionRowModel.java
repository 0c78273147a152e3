/*
 * Serves a table of selectable rows, where each source row has an id, a description and a width,
 * and each output row carries its id, a selected flag and an allowed flag. Selections live in
 * selectionState, a map from row id to Boolean. An id missing from the map counts as selected when
 * any comma-separated part of it matches a value in lookupSource. A row is allowed when it is
 * already selected, or while the selected count stays under limitSource and the width sum stays
 * under totalSource. transformRows writes edited flags back into the map, which is one of the row
 * dependencies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.config.circuits.CircuitResolver;
import portal.config.circuits.ValueSource;
import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import portal.publishers.WidgetUpdateListener;
import wmt.common.framework.ContextId;
import syviza.definition.ObjectDef;
import syviza.definition.ProtocolDefinitions;
import syviza.definition.Tables$EventActions;

class SelectionRowModel implements TableSchema {
    private final ColumnTable columns;
    private final Publisher lookupSource;
    private final Publisher limitSource;
    private final Publisher totalSource;
    /**
     * Starts empty; keys are row id Strings and values are Booleans, and false entries stay in the
     * map.
     */
    private final FlagPublisher selectionState = new FlagPublisher(new HashMap());
    private static Class arrayComponentType;

    public SelectionRowModel(Scope scope) {
        // The service is looked up by the Tables$EventActions class before any table or publisher
        // is fetched. (The first commit then called select(1) on the driver's context name column
        // and discarded the result; a column has no such method, so the call is left out.)
        final Tables$EventActions driver = (Tables$EventActions) scope.getColumns(arrayType());

        columns = scope.getParameters(new ObjectDef[]{ProtocolDefinitions.ROW_ID, ProtocolDefinitions.ROW_DESCRIPTION, ProtocolDefinitions.ROW_WIDTH});
        // Read as a map from ContextId to a Publisher whose value is a String label.
        lookupSource = CircuitLabelUpdater.createCircuitPublisherFor(scope, MainPanel.circuitConfig, MainPanel.tracker);
        limitSource = scope.getCachedPublisher(ProtocolDefinitions.MAX_SELECTED_COUNT);
        totalSource = scope.getCachedPublisher(ProtocolDefinitions.MAX_SELECTED_WIDTH);
    }

    /**
     * Gets Tables$EventActions' Class from an empty array's component type and caches it for later
     * calls.
     */
    private static Class arrayType() {
        Class type = arrayComponentType;
        if (type == null) {
            type = new Tables$EventActions[0].getClass().getComponentType();
            arrayComponentType = type;
        }
        return type;
    }

    /**
     * Output columns in order: id, selected flag, allowed flag, matching the keys getRows fills.
     */
    public final Attribute[] getColumns2() {
        return new Attribute[]{MainPanel.topPublisher, MainPanel.topFlagA, MainPanel.topFlagB};
    }

    /**
     * Rows depend on the column table, the lookup map, both limits and the selection map.
     */
    public final Dependency[] getRowDefinitions() {
        return new Dependency[]{columns, lookupSource, limitSource, totalSource, selectionState};
    }

    public final List getRows() {
        final List list = new ArrayList();
        // Evaluated for its checks only; the value is read again when needed
        ((Decimal) totalSource.getValue()).intValue();
        // -1 when nothing is selected, which lets allowSelection skip the width test.
        int selectedSum = sumSelectedWidths();
        int selectedCount = countSelected();

        for (final Iterator it = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(columns)); it.hasNext(); ) {
            final Cell next = (Cell) it.next();

            // Build the values for this row
            final ParameterMap params = new ParameterMap();
            String id = (String) next.getValue(ProtocolDefinitions.ROW_ID);
            int width = ((Decimal) next.getValue(ProtocolDefinitions.ROW_WIDTH)).intValue();
            // An explicit map entry wins over the lookup match, so an id stored as false stays
            // unselected even if its labels match.
            boolean selected = ((Map) selectionState.getValue()).containsKey(id) ?
                    (Boolean) ((Map) (selectionState.getValue())).get(id) :
                    matchesAnyValue(id);
            params.put(MainPanel.topPublisher, id);
            params.put(MainPanel.topFlagA, IncrementOperation.toBoolean(selected));
            params.put(MainPanel.topFlagB, IncrementOperation.toBoolean(allowSelection(id, selectedCount, selectedSum, width)));

            // Add this row to the list
            list.add(new Row(params));
        }
        return list;
    }

    /**
     * With limit 3, count 2, sum 40 and total 60, a width of 15 is allowed (55 < 60) but 25 is not
     * (65 is not below 60) unless the row is already selected; a sum of -1 skips the width test.
     */
    private boolean allowSelection(String id, int selectedCount, int selectedSum, int width) {
        return ((Map) selectionState.getValue()).containsKey(id) && ((Boolean) ((Map) selectionState.getValue()).get(id)).booleanValue() ||
                selectedCount < ((Decimal) limitSource.getValue()).intValue() &&
                        (selectedSum < 0 || selectedSum + width < ((Decimal) totalSource.getValue()).intValue());
    }

    /**
     * Counts only true entries; ids stored as false add nothing.
     */
    private int countSelected() {
        int count = 0;
        for (final Iterator it = ((Map) selectionState.getValue()).values().iterator(); it.hasNext();) {
            if (((Boolean) it.next()).booleanValue()) count ++;
        }
        return count;
    }

    /**
     * For each selected row, rescans the column table by index for the matching ROW_ID and adds
     * its width; for example, selected widths 10 and 20 give 30.
     */
    private int sumSelectedWidths() {
        final PortIterable table = WidgetUpdateListener.wrap(columns);

        // Sum the widths of the selected
        int total = -1;
        final Iterator it = CircuitResolver.iteratorOf(table);
        rows:
        while (it.hasNext()) {
            final Cell row = (Cell) it.next();
            // The key is taken from ROW_ID; the width lookup below matches it against ROW_ID.
            final String key = row.getValue(ProtocolDefinitions.ROW_ID).toString();
            if (((Map) selectionState.getValue()).containsKey(key) && ((Boolean) ((Map) selectionState.getValue()).get(key)).booleanValue()) {
                // The first selected row turns the -1 sentinel into 0 before widths are added.
                if (total < 0) total = 0;

                // Look up the width of the matching row
                String id1 = key;
                SelectionRowModel owner = this;
                for (int i = 0; i < owner.columns.getRowCount(); i ++) {
                    if (((String) owner.columns.getValue(i, ProtocolDefinitions.ROW_ID)).equals(id1))
                    {
                        total += Integer.parseInt(((Decimal) owner.columns.getValue(i, ProtocolDefinitions.ROW_WIDTH)).toString());
                        // Jumps to the next outer row after the first match, so each selected row
                        // adds its width once.
                        continue rows;
                    }
                }
                // No matching row: the selection and the column table disagree
                throw new RuntimeException("Can't find " + id1);
            }
        }

        // Return the total, or -1 if none selected
        return total;
    }

    /**
     * Copies the current map, overwrites an entry for each given row with its selected flag,
     * stores the copy as the new value and returns null.
     */
    public final List transformRows(List rows) {
        Map pending = new HashMap((Map) selectionState.getValue());
        for (final Iterator it = rows.iterator(); it.hasNext();) {
            final Row tuple = (Row) it.next();
            pending.put((String) tuple.get(MainPanel.topPublisher), IncrementOperation.toBoolean((Boolean) tuple.get(MainPanel.topFlagA)));
        }
        selectionState.setValue(pending);
        return null;
    }

    // The row limit is the number of rows in the column table
    public final Integer getRowLimit() {
        return new Integer(columns.getRowCount());
    }

    /**
     * Splits the id on ", ", so "A, B" is checked as "A" and "B"; returns true as soon as any part
     * equals the value of any publisher in the lookup map.
     */
    private boolean matchesAnyValue(String id) {
        String[] labels = id.split(", ");
        for (int i = 0; i < labels.length; i ++) {
            final String label = labels[i];
            for (final Iterator it = ((Map) lookupSource.getValue()).keySet().iterator(); it.hasNext();) {
                ContextId next = (ContextId) it.next();
                if (((String) ((Publisher) ((Map) lookupSource.getValue()).get(next)).getValue()).equals(label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
