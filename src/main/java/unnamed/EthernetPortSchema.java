package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import syviza.definition.EthernetPortUse;
import syviza.definition.ObjectDef;
import syviza.definition.PortDefinitions;

/**
 * The Ethernet port table of a module other than DAC_GE3, in the columns of the DAC_GE3 table
 * (PortStatsMapper): one row per channel of the module, or only the first while the channels are
 * aggregated. Row i takes its speed and mode from status row i, its selection, priority and weight
 * from settings row i, and its capacity from the protection group's bandwidth of channel i; the
 * radio record and the port report make the rows be built again when they change (guess).
 */
final class EthernetPortSchema implements TableSchema {
    private final Publisher radio;
    private final ColumnTable report;
    private final ColumnTable settings;
    private final ColumnTable status;
    private final Publisher bandwidths;
    private final Publisher ethernetMode;
    private final LinkBundle links;

    EthernetPortSchema(Publisher radio, ColumnTable report, ColumnTable settings, ColumnTable status,
                       Publisher bandwidths, Publisher ethernetMode, LinkBundle links) {
        this.radio = radio;
        this.report = report;
        this.settings = settings;
        this.status = status;
        this.bandwidths = bandwidths;
        this.ethernetMode = ethernetMode;
        this.links = links;
    }

    /** The selection, priority and weight of each port. */
    static ColumnTable createSettingsSource(Scope scope) {
        return scope.getParameters(new ObjectDef[] {PortDefinitions.SELECTED, PortDefinitions.PRIORITY, PortDefinitions.WEIGHT});
    }

    /** The speed and mode of each port. */
    static ColumnTable createStatusSource(Scope scope) {
        return scope.getParameters(new ObjectDef[] {PortDefinitions.SPEED, PortDefinitions.MODE});
    }

    public final Attribute[] getColumns2() {
        return new Attribute[] {
                PortColumns.SLOT, PortColumns.PORT_LABEL, PortColumns.SPEED, PortColumns.ACTIVE,
                PortColumns.SELECTED, PortColumns.PRIORITY, PortColumns.WEIGHT, PortColumns.CAPACITY,
                PortColumns.APPLY, PortColumns.ALWAYS, PortColumns.ENABLED, PortColumns.MODE
        };
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[] {radio, report, settings, status, bandwidths, ethernetMode};
    }

    public final List getRows() {
        List rows = new ArrayList();
        PortalChannel[] channels = links.getItems();
        List sizes = (List) bandwidths.getValue();
        int count = Math.min(channels.length, Math.min(settings.getRowCount(), status.getRowCount()));
        if (((Status) ethernetMode.getValue()).isAggregated()) {
            count = Math.min(count, 1);
        }
        for (int i = 0; i < count; i++) {
            Slot port = channels[i].getSlot();
            boolean enabled = status.getValue(i, PortDefinitions.MODE) != EthernetPortUse.DISABLED;
            boolean selected = Boolean.TRUE.equals(settings.getValue(i, PortDefinitions.SELECTED));
            ParameterMap map = new ParameterMap();
            map.put(PortColumns.SLOT, port);
            map.put(PortColumns.PORT_LABEL, PortLabelHandler.formatPortLabel(port));
            map.put(PortColumns.SPEED, status.getValue(i, PortDefinitions.SPEED));
            map.put(PortColumns.CAPACITY, sizes != null && i < sizes.size() ? sizes.get(i) : null);
            map.put(PortColumns.ACTIVE, IncrementOperation.toBoolean(enabled));
            map.put(PortColumns.SELECTED, IncrementOperation.toBoolean(selected));
            map.put(PortColumns.PRIORITY, settings.getValue(i, PortDefinitions.PRIORITY));
            map.put(PortColumns.WEIGHT, settings.getValue(i, PortDefinitions.WEIGHT));
            map.put(PortColumns.APPLY, IncrementOperation.toBoolean(selected && enabled));
            map.put(PortColumns.ALWAYS, IncrementOperation.toBoolean(true));
            map.put(PortColumns.ENABLED, IncrementOperation.toBoolean(true));
            map.put(PortColumns.MODE, status.getValue(i, PortDefinitions.MODE));
            rows.add(new Row(map));
        }
        return rows;
    }

    /** Writes the rows back by position; a selection on an inactive port is saved as not selected. */
    public final List transformRows(List list) {
        int i = 0;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); i++) {
            Row row = (Row) iterator.next();
            boolean selected = ((Boolean) row.get(PortColumns.SELECTED)).booleanValue()
                    && ((Boolean) row.get(PortColumns.ACTIVE)).booleanValue();
            settings.setValue(i, PortDefinitions.SELECTED, IncrementOperation.toBoolean(selected));
            settings.setValue(i, PortDefinitions.PRIORITY, row.get(PortColumns.PRIORITY));
            settings.setValue(i, PortDefinitions.WEIGHT, row.get(PortColumns.WEIGHT));
            status.setValue(i, PortDefinitions.MODE, row.get(PortColumns.MODE));
        }
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }
}
