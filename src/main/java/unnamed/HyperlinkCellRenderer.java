package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a hyperlink column's cell text as a link (or as plain text when it starts with "!"),
 * through another renderer.
 */
final class HyperlinkCellRenderer implements TableCellRenderer {

    private final HyperlinkColumn column;
    private final TableCellRenderer delegate;

    HyperlinkCellRenderer(HyperlinkColumn column, TableCellRenderer delegate) {
        this.column = column;
        this.delegate = delegate;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                         boolean hasFocus, int row, int col) {
        Object text = value == null ? null : HyperlinkColumn.formatLink(value.toString());
        return delegate.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, col);
    }
}
