package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;

import wmt.common.framework.ComponentSummary;

/**
 * Striped table cells and list entries that show a component summary by its name and
 * description (as tooltip); other values show their text.
 */
public final class NameCellRenderer extends StripedCellRenderer implements ListCellRenderer {

    private final DefaultListCellRenderer listRenderer = new DefaultListCellRenderer();

    public NameCellRenderer() {
    }

    /** For a combo box of the given owner; the owner is not used. */
    public NameCellRenderer(Object owner) {
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel label = (JLabel) super.getTableCellRendererComponent(table, textOf(value), isSelected, hasFocus, row, column);
        label.setToolTipText(tooltipOf(value));
        return label;
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        JLabel label = (JLabel) listRenderer.getListCellRendererComponent(list, textOf(value), index, isSelected, hasFocus);
        label.setToolTipText(tooltipOf(value));
        return label;
    }

    private static String textOf(Object value) {
        if (value instanceof ComponentSummary) {
            return ((ComponentSummary) value).getName();
        }
        return value == null ? "" : value.toString();
    }

    private static String tooltipOf(Object value) {
        return value instanceof ComponentSummary ? ((ComponentSummary) value).getDescription() : null;
    }
}
