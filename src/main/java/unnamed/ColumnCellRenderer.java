package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the cells of a column as text. For a {@link PublisherColumn} the column's own renderer, if
 * it has one, draws instead; otherwise the value is formatted with the column's codec and shown in
 * the column's font.
 */
public final class ColumnCellRenderer extends DefaultTableCellRenderer
{
    private final PublisherColumn column;

    public ColumnCellRenderer()
    {
        this.column = null;
    }

    /**
     * @param column        The column drawn.
     * @param wrapped       Whether the column's definition wraps its values; they are drawn alike.
     * @param editorType    The kind of editor the column uses; it does not change the drawing.
     */
    public ColumnCellRenderer(PublisherColumn column, boolean wrapped, int editorType)
    {
        this.column = column;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int col)
    {
        if (column != null && column.defaultRenderer != null) {
            return column.defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
        Object shown = value;
        if (column != null && column.dataModel != null && value != null) {
            shown = column.dataModel.format(value);
        }
        Component component = super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, col);
        if (column != null && column.fontSet) {
            component.setFont(column.font);
        }
        return component;
    }
}
