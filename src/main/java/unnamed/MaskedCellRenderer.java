package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Renders a table cell through the column's own renderer or its converted value; a "..."
 * placeholder stands for rows not yet filled.
 */
final class MaskedCellRenderer extends javax.swing.table.DefaultTableCellRenderer
{

    public MaskedCellRenderer(TableCellAdapter tablecelladapter, boolean flag, int i)
    {
        super();
        column = tablecelladapter;
        masked = flag;
        super.setHorizontalAlignment(i);
    }

    /**
     * The text is always replaced by asterisks whatever the value; a null value throws from
     * toString.
     */
    public final void setValue(Object obj)
    {
        value = obj;
        value.toString();
        setText("******");
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        Component obj1;
        if(obj == HeaderRowTableModel.placeholder)
        {
            obj1 = super.getTableCellRendererComponent(jtable, "...", flag, flag1, i, j);
            setText("...");
        }
        else
        if(column.cellRenderer != null)
            obj1 = column.cellRenderer.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        else
            obj1 = super.getTableCellRendererComponent(jtable, column.cellModel.stringify(obj), flag, flag1, i, j);
        // Style is applied to this renderer even when the column's own renderer produced the
        // returned component.
        if(masked)
        {
            PortalLookAndFeel.applyRendererStyle(this);
        }
        return obj1;
    }

    private Object value;
    private TableCellAdapter column;
    private final boolean masked;
}
