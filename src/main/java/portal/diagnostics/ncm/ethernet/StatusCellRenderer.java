package portal.diagnostics.ncm.ethernet;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import unnamed.LabelWidget2;

/**
 * Very simple renderer, just delegates to the {@link unnamed.LabelWidget2} that contains the actual information.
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
	public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        LabelWidget2 labelwidget;
        // Cell values must be LabelWidget2 instances; any other value throws ClassCastException
        // and null throws NullPointerException.
        return (labelwidget = (LabelWidget2)obj).getComponent();
    }

    StatusCellRenderer(DiagnosticStatusColumn column)
    {
        this(column, (byte)0);
    }

}
