package unnamed;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a cell as a radio button that is selected when the cell holds the button's value.
 */
public final class RadioButtonCellRenderer implements TableCellRenderer
{
    private final Object value;
    private final JRadioButton button = new JRadioButton();

    public RadioButtonCellRenderer(Object value)
    {
        this.value = value;
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setOpaque(true);
    }

    public final Component getTableCellRendererComponent(JTable table, Object cell, boolean selected, boolean focused, int row, int column)
    {
        button.setSelected(value == null ? cell == null : value.equals(cell));
        button.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        button.setForeground(selected ? table.getSelectionForeground() : table.getForeground());
        button.setEnabled(table.isEnabled() && table.isCellEditable(row, column));
        return button;
    }
}
