/*
 * Renders a table cell that holds a ComponentSummary as a new JLabel showing the summary's icon,
 * with its description as the tooltip. Only selected cells become opaque with the table's
 * selection background.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import wmt.common.framework.ComponentSummary;

public final class IconTableCellRenderer extends StripedCellRenderer {
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        try {
            final ComponentSummary summary = (ComponentSummary)value;
            final JLabel label = new JLabel(summary.getIcon());
            if (isSelected) {
                label.setOpaque(true);
                label.setBackground(table.getSelectionBackground());
            }
            label.setToolTipText(summary.getDescription());
            return label;
        }
        catch (Exception e) {
            return null;
        }
    }
}
