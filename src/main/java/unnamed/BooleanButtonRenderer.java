/*
 * Renders a table cell as a panel holding one button, which is visible only when the cell value is
 * Boolean true. One panel and one button are reused for every cell, so each call resets the
 * button's visibility and the panel's colours before returning the panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

public final class BooleanButtonRenderer extends javax.swing.table.DefaultTableCellRenderer {

    private final JButton button;
    private final JPanel panel = new JPanel();

    public BooleanButtonRenderer(String label) {
        // A null label is rejected at construction, so the button always has a label.
        if (label == null)
            throw new NullPointerException();
        button = new JButton(label);
        panel.add(button);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (isSelected || hasFocus)
            panel.setBackground(table.getSelectionBackground());
        else
            panel.setBackground(table.getBackground());
        // Any non-Boolean value, including null, hides the button and leaves an empty coloured
        // panel.
        if(value instanceof Boolean && ((Boolean)value).booleanValue())
            button.setVisible(true);
        else
            button.setVisible(false);
        panel.setBackground(Color.red);
        panel.setForeground(Color.red);
        return panel;
    }
}
