package portal.diagnostics.ncm.ethernet;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import unnamed.CheckItemLabelWidget;

/**
 * Very simple renderer, just delegates to the {@link unnamed.CheckItemLabelWidget} that contains the actual information.
 */
final class StatusCellRenderer
    extends DefaultTableCellRenderer
{

    /**
     * The column argument is not kept.
     */
    private StatusCellRenderer(DiagnosticStatusColumn column, byte ignored)
    {
    }

    @Override
	public final Component getTableCellRendererComponent(JTable table, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        CheckItemLabelWidget labelwidget;
        // Cell values must be CheckItemLabelWidget instances; any other value throws ClassCastException
        // and null throws NullPointerException.
        return (labelwidget = (CheckItemLabelWidget)obj).getComponent();
    }

    StatusCellRenderer(DiagnosticStatusColumn column)
    {
        this(column, (byte)0);
    }

}
