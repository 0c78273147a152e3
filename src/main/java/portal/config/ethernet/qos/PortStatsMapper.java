/*
 * Builds a port table by pairing port and channel slots from a source table with rows of a
 * settings table, and writes edited rows back to both. Non-port source rows are skipped on both
 * the read and the write path, so the k-th port slot pairs with settings row k and with the k-th
 * row produced. getRows mixes source values (speed, capacity, mode) with settings values
 * (selection, priority, weight) and derived flags. transformRows splits each row again, writing
 * selection, priority and weight to the settings table, and mode and capacity to the source table.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.config.circuits.CircuitResolver;
import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import portal.publishers.WidgetUpdateListener;

import unnamed.IncrementOperation;
import unnamed.PortColumns;
import unnamed.PortLabelHandler;
import unnamed.Slot;

import syviza.definition.EthernetPortUse;
import syviza.definition.PortDefinitions;

public final class PortStatsMapper implements TableSchema {
    private final ColumnTable sourceTable;
    private final ColumnTable settingsTable;

    public PortStatsMapper(ColumnTable sourceTable, ColumnTable settingsTable) {
        this.sourceTable = sourceTable;
        this.settingsTable = settingsTable;
    }

    public final Attribute[] getColumns2() {
        return new Attribute[]{
                PortColumns.SLOT, PortColumns.PORT_LABEL, PortColumns.SPEED, PortColumns.ACTIVE,
                PortColumns.SELECTED, PortColumns.PRIORITY, PortColumns.WEIGHT, PortColumns.CAPACITY,
                PortColumns.APPLY, PortColumns.ALWAYS, PortColumns.ENABLED, PortColumns.MODE
        };
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[]{this.sourceTable, this.settingsTable};
    }

    // Only port or channel slots get a row, up to the number of settings rows.
    public final List getRows() {
        List list = new ArrayList();
        int i = 0;
        // transformRows walks the source table through the same iterator construction, which keeps
        // the two passes aligned.
        Iterator iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(this.sourceTable));
        while (iterator.hasNext()) {
            Cell cell = (Cell) iterator.next();
            ParameterMap map = new ParameterMap();
            Slot port;
            if (!(port = (Slot) cell.get(EthernetPortConfigs.PORT_KEY)).isChannelOrPort()) {
                continue;
            }
            // Past the last settings row the loop skips rather than stops, so the iterator is
            // still drained.
            if (i >= this.settingsTable.getRowCount()) {
                continue;
            }
            map.put(PortColumns.SLOT, port);
            map.put(PortColumns.PORT_LABEL, PortLabelHandler.formatPortLabel(port));
            map.put(PortColumns.CAPACITY, cell.get(PortDefinitions.CAPACITY));
            map.put(PortColumns.SPEED, cell.get(PortDefinitions.SPEED));
            // A port counts as active whenever its mode is anything but DISABLED.
            boolean enabled = cell.get(PortDefinitions.MODE) != EthernetPortUse.DISABLED;
            // The settings value is unboxed, so it must be a non-null Boolean.
            boolean selected =
                    (Boolean) this.settingsTable.getValue(i, PortDefinitions.SELECTED);
            map.put(PortColumns.ACTIVE, IncrementOperation.toBoolean(enabled));
            map.put(PortColumns.SELECTED, IncrementOperation.toBoolean(selected));
            map.put(PortColumns.PRIORITY,
                    this.settingsTable.getValue(i, PortDefinitions.PRIORITY));
            map.put(PortColumns.WEIGHT,
                    this.settingsTable.getValue(i, PortDefinitions.WEIGHT));
            // Apply is true only for a port that is both selected and active; ALWAYS and ENABLED
            // are constantly true.
            map.put(PortColumns.APPLY,
                    IncrementOperation.toBoolean(selected && enabled));
            map.put(PortColumns.ALWAYS, IncrementOperation.toBoolean(true));
            map.put(PortColumns.ENABLED, IncrementOperation.toBoolean(true));
            map.put(PortColumns.MODE, cell.get(PortDefinitions.MODE));
            list.add(new Row(map));
            ++i;
        }
        return list;
    }

    public final List transformRows(List list) {
        int i = 0;
        // j starts at -1 so that the first pre-increment lands on source row 0.
        int j = -1;
        Iterator sourceIterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(this.sourceTable));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Row row = (Row) iterator.next();
            // A selected port that is not active is saved as unselected.
            boolean selected = (Boolean) row.get(PortColumns.SELECTED) && (Boolean) row.get(PortColumns.ACTIVE);
            this.settingsTable.setValue(i, PortDefinitions.SELECTED, IncrementOperation.toBoolean(selected));
            this.settingsTable.setValue(i, PortDefinitions.PRIORITY, row.get(PortColumns.PRIORITY));
            this.settingsTable.setValue(i, PortDefinitions.WEIGHT, row.get(PortColumns.WEIGHT));
            // The source table is indexed by j, which skips non-port source rows as getRows does.
            do {
                ++j;
            } while (!((Slot) ((Cell) sourceIterator.next()).get(EthernetPortConfigs.PORT_KEY)).isChannelOrPort());
            this.sourceTable.setValue(j, PortDefinitions.MODE, row.get(PortColumns.MODE));
            this.sourceTable.setValue(j, PortDefinitions.CAPACITY, row.get(PortColumns.CAPACITY));
            ++i;
        }
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }
}
