package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The constructor argument is not kept.
 */
final class TextCellRenderer extends DefaultTableCellRenderer {
    public TextCellRenderer(UserManagementPanel userManagementPanel) {
    }

    /**
     * Values are rendered through their toString; a null value passes null on.
     */
    public final Component getTableCellRendererComponent(JTable table, Object obj, boolean flag, boolean flag1, int i, int j) {
        new ReservedMarker();
        return super.getTableCellRendererComponent(table, obj != null ? obj.toString() : null, flag, flag1, i, j);
    }
}
