package unnamed;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Table cell renderer that shows a fixed text for cells whose count reaches the minimum, and
 * nothing for the others.
 */
public final class CountRange extends StripedCellRenderer implements ValueChangeListener2 {
    private final String text;
    private final int minimum;

    public CountRange(String text, int minimum) {
        this.text = text;
        this.minimum = minimum;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
            boolean focused, int row, int column) {
        boolean reached = value instanceof Number && ((Number) value).intValue() >= minimum
                || Boolean.TRUE.equals(value);
        return super.getTableCellRendererComponent(table, reached ? text : "", selected, focused, row, column);
    }
}
