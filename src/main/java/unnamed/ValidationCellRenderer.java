package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Renders an IP address cell; an address that the column's filter refuses (e.g. no netmask in a
 * netmask column) gets the invalid-field background.
 */
final class ValidationCellRenderer extends DefaultTableCellRenderer
{
    private final FilterType filter;

    /**
     * @param filter        The addresses the column takes.
     * @param unused        Not used.
     */
    ValidationCellRenderer(FilterType filter, boolean unused)
    {
        this.filter = filter;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        if (value instanceof IpAddress && !filter.accepts((IpAddress) value)) {
            setBackground(PortalLookAndFeel.getColor("InvalidField"));
        } else {
            setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        }
        return this;
    }
}
