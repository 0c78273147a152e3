/*
 * Renders any cell value as its toString text through the default table renderer.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class TextCellRenderer extends DefaultTableCellRenderer {
    public TextCellRenderer(UserManagementPanel userManagementPanel) {
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        new ReservedMarker();
        // A null value stays null, which the default renderer shows as an empty cell.
        return super.getTableCellRendererComponent(table, value != null ? value.toString() : null, isSelected, hasFocus, row, column);
    }
}
