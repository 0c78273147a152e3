/*
 * Table cell renderer that treats row 0 as a summary row: it either blanks that row or shows the
 * column's common value from the row model. Those cells are wrapped in a panel with a dimmed
 * background and a one-pixel blue bottom line. While the view is unsorted, placeholder values in
 * non-editable columns are also blanked. All other cells go to the delegate unchanged.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class HighlightingRenderer implements TableCellRenderer {
    private final TableCellRenderer delegate;
    private StripedCellRenderer emptyRenderer = new StripedCellRenderer();
    private final HeaderRowTableModel rowValues;
    private final DisplaySettings state;

    public HighlightingRenderer(TableCellRenderer delegate, HeaderRowTableModel rowValues, DisplaySettings state) {
        this.delegate = delegate;
        this.rowValues = rowValues;
        this.state = state;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // When the state is not visible, row 0 is drawn empty with the striped renderer instead of
        // showing common values.
        if ((!(this.state.isVisible())) && (row == 0)) {
            return wrapComponent(this.emptyRenderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column));
        }
        // This check runs before the row 0 case and applies to every row, so these blank cells are
        // wrapped as well.
        if ((!(this.state.isSorted())) && (value == HeaderRowTableModel.placeholder) && (!(this.rowValues.isColumnEditable(column)))) {
            return wrapComponent(this.emptyRenderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column));
        }
        if (row == 0) {
            return wrapComponent(this.delegate.getTableCellRendererComponent(table, this.rowValues.getCommonValue(column), isSelected, hasFocus, row, column));
        }
        return this.delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    private static Component wrapComponent(Component component) {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel separator = new JPanel();
        component.setBackground(dimColor(component.getBackground()));
        separator.setPreferredSize(new Dimension(1, 1));
        panel.add(component);
        panel.add(separator, "South");
        separator.setBorder(BorderFactory.createLineBorder(Color.blue));
        return panel;
    }

    /**
     * Red and green are scaled by 0.9 and blue is kept, so white (255,255,255) becomes
     * (229,229,255), a light blue tint.
     */
    public static Color dimColor(Color color) {
        double d = 0.9D;
        return new Color((int) (color.getRed() * d), (int) (color.getGreen() * d), color.getBlue());
    }
}
