package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.config.circuits.CircuitResolver;
import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import portal.publishers.WidgetUpdateListener;

import unnamed.Decimal;
import unnamed.Slot;

/**
 * The rows of the tag table that take part in the traffic flow: while link aggregation is on
 * (LAG_CONFIG not 0), the unpaired ports are left out. The rows are read again when the grouping
 * changes; edited rows are written back to the tag table's row of the same port.
 */
final class FlowMapper implements TableSchema {
    private final ColumnTable tags;
    private final Publisher lagConfig;
    private final Publisher grouping;

    FlowMapper(ColumnTable tags, Publisher lagConfig, Publisher grouping) {
        this.tags = tags;
        this.lagConfig = lagConfig;
        this.grouping = grouping;
    }

    public final Attribute[] getColumns() {
        return tags.getColumns();
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[] {tags, lagConfig, grouping};
    }

    public final List getRows() {
        boolean lag = lagConfig.getValue() instanceof Decimal && ((Decimal) lagConfig.getValue()).intValue() != 0;
        List rows = new ArrayList();
        for (Iterator i = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(tags)); i.hasNext();) {
            Cell cell = (Cell) i.next();
            if (!lag || !((Slot) cell.get(EthernetPortConfigs.PORT_KEY)).isUnpaired()) {
                rows.add(new Row(cell));
            }
        }
        return rows;
    }

    public final List transformRows(List rows) {
        for (Iterator r = rows.iterator(); r.hasNext();) {
            Row row = (Row) r.next();
            for (Iterator i = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(tags)); i.hasNext();) {
                Cell cell = (Cell) i.next();
                if (row.get(EthernetPortConfigs.PORT_KEY).equals(cell.get(EthernetPortConfigs.PORT_KEY))) {
                    row.setRow(cell);
                    break;
                }
            }
        }
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }
}
