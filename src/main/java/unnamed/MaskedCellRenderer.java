/*
 * Table cell renderer that delegates to a column adapter. A placeholder cell shows "...".
 * Otherwise the adapter's own renderer is used if it has one, and if not, the default renderer
 * draws the adapter's stringified value. When built as masked, the portal renderer style is
 * applied to this object after each call. setValue keeps the object and always shows a fixed run
 * of asterisks instead of its text.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class MaskedCellRenderer extends javax.swing.table.DefaultTableCellRenderer
{

    public MaskedCellRenderer(TableCellAdapter adapter, boolean isMasked, int alignment)
    {
        super();
        column = adapter;
        masked = isMasked;
        super.setHorizontalAlignment(alignment);
    }

    public final void setValue(Object newValue)
    {
        value = newValue;
        value.toString();
        setText("******");
    }

    public final Component getTableCellRendererComponent(JTable table, Object cellValue, boolean isSelected, boolean hasFocus, int row, int col)
    {
        Component renderer;
        // This is an identity check, so only that exact shared placeholder object matches.
        if(cellValue == HeaderRowTableModel.placeholder)
        {
            renderer = super.getTableCellRendererComponent(table, "...", isSelected, hasFocus, row, col);
            setText("...");
        }
        else
        if(column.cellRenderer != null)
            renderer = column.cellRenderer.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, col);
        else
            renderer = super.getTableCellRendererComponent(table, column.cellModel.stringify(cellValue), isSelected, hasFocus, row, col);
        if(masked)
        {
            // Styles this default renderer even when the returned component came from the
            // adapter's own renderer.
            PortalLookAndFeel.applyRendererStyle(this);
        }
        return renderer;
    }

    private Object value;
    private TableCellAdapter column;
    private final boolean masked;
}
