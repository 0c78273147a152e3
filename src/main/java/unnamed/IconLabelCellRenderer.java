package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Used to render the icon label.
 * 
 *
 */
final class IconLabelCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Method getTableCellRendererComponent.
     * 
     * @param parent
     *            the JTable.
     * @param value
     *            the value that should be rendered
     * @param isSelected
     *            a boolean value
     * @param hasFocus
     *            a boolean value
     * @param row
     *            the index of the row to render
     * @param column
     *            the index of the column to render
     * @return the Component with the rendered value.
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
     */
    public final Component getTableCellRendererComponent(
    JTable parent,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column)
    {

        // Each cell value must be an EncodedEnumeration; null or another type throws here.
        EncodedEnumeration e = (EncodedEnumeration) value;

        // The enumeration's name is passed as the cell text, so the label shows the name rather
        // than toString.
        JLabel label = (JLabel) super.getTableCellRendererComponent(parent, e.getName(), isSelected, hasFocus, row,
                column);

        // The icon may be null, which leaves the label showing text only.
        label.setIcon(e.getIcon());

        return label;
    }

    /**
     * Constructor for IconLabelCellRenderer.
     */
    private IconLabelCellRenderer(ColumnRendererEditor renderer, byte marker)
    {
    }

    IconLabelCellRenderer(ColumnRendererEditor renderer)
    {
        this(renderer, (byte) 0);
    }

}
