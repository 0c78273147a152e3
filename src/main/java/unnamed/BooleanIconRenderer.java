/*
 * Draws a table's Boolean cells as the panel's icon with a flag tooltip when true, and as an empty
 * cell with no tooltip when false.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BooleanIconRenderer extends DefaultTableCellRenderer {

    private ConnectPanel owner;

    BooleanIconRenderer(ConnectPanel connectPanel) {
        owner = connectPanel;
    }

    public final Component getTableCellRendererComponent(JTable table,
                                                         Object value,
                                                         boolean selected,
                                                         boolean focused,
                                                         int row,
                                                         int column) {
        // The empty string, not the value, goes to the default renderer so no "true" or "false"
        // text appears; a null or non-Boolean value fails on the cast or unboxing in the next
        // line.
        super.getTableCellRendererComponent(table, "", selected, focused, row, column);
        boolean checked = ((Boolean) value).booleanValue();
        setIcon(checked ? owner.icon : null);
        setToolTipText(checked ? Messages.FLAG_TOOLTIP.format(false, new String[0]) : null);
        return this;
    }
}
