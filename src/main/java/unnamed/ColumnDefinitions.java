package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.Attribute;
import portal.publishers.ColumnTable;

/**
 * The columns of the port settings table (PortCapacityTable): the Ethernet port configuration rows
 * of the scope's device, one per port.
 */
final class ColumnDefinitions
{
    /** The port. */
    static final Attribute FIRST = EthernetPortConfigs.PORT_KEY.getColumn();
    /** The port type. */
    static final Attribute SECOND = EthernetPortConfigs.TYPE_KEY.getColumn();
    /** Whether the port is enabled. */
    static final Attribute SUMMARY = EthernetPortConfigs.configTable.enabled();
    /** Whether the port's capacity is capped. */
    static final Attribute THIRD = EthernetPortConfigs.configTable.hasMaxCapacity();
    /** The port name. */
    static final Attribute SEARCH = EthernetPortConfigs.configTable.name();
    /** The capacity cap. */
    static final Attribute FOURTH = EthernetPortConfigs.configTable.maxCapacity();
    /** The connection the port belongs to; 0 is none. */
    static final Attribute FIFTH = EthernetPortConfigs.configTable.connectionId();

    private ColumnDefinitions()
    {
    }

    static ColumnTable createTable(Scope scope)
    {
        return EthernetPortConfigs.loadPortConfigs(scope);
    }

    /** Shows a connection of 0 (none) as blank, unless <code>showNone</code>. */
    static TableCellRenderer rendererFor(final boolean showNone)
    {
        return new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                           boolean hasFocus, int row, int column)
            {
                boolean none = !showNone && value instanceof Decimal && ((Decimal) value).intValue() == 0;
                return super.getTableCellRendererComponent(table, none ? "" : value, isSelected, hasFocus, row, column);
            }
        };
    }
}
