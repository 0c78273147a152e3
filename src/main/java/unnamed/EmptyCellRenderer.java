package unnamed;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the cells of a button column as buttons labelled with the cell's value (blank for none).
 */
final class EmptyCellRenderer implements TableCellRenderer {
    private final JButton button = new JButton();

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
            boolean focused, int row, int column) {
        button.setText(value == null ? "" : value.toString());
        button.setEnabled(table.isCellEditable(row, column));
        return button;
    }
}
