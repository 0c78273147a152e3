package unnamed;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a boolean cell as a check box labelled with the column's text for its value.
 */
public final class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
    private final BooleanLabels labels;

    public CheckBoxCellRenderer(BooleanLabels labels) {
        this.labels = labels;
        setOpaque(true);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
            boolean focused, int row, int column) {
        final boolean checked = Boolean.TRUE.equals(value);
        setSelected(checked);
        setText(labels == null ? "" : labels.getLabel(checked));
        setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        setForeground(selected ? table.getSelectionForeground() : table.getForeground());
        setEnabled(table.isEnabled() && table.isCellEditable(row, column));
        return this;
    }
}
