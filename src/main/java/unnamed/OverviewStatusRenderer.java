package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a formatted cell of the report table: its text, its description as tooltip, greyed
 * when disabled, on the colour of the item the cell stands for (selected cells keep the table's
 * colours).
 */
final class OverviewStatusRenderer extends DefaultTableCellRenderer {
    private final ItemTableModel model;

    OverviewStatusRenderer(ItemTableModel model) {
        this.model = model;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        FormattedValue formatted = value instanceof FormattedValue ? (FormattedValue) value : null;
        super.getTableCellRendererComponent(table, formatted == null ? value : formatted.getText(), selected, focused, row, column);
        setToolTipText(formatted == null ? null : formatted.getDescription());
        setEnabled(formatted == null || formatted.isEnabled());
        if (!selected) {
            ColoredItem item = model.cellAt(row, table.convertColumnIndexToModel(column));
            Color color = item == null ? null : item.getColor();
            setBackground(color != null ? color : table.getBackground());
        }
        return this;
    }
}
