/*
 * Renders table cells: LabeledOptions values appear as centred, light-grey header cells showing
 * their name, and any other value as a plain left-aligned cell. The default renderer returns
 * itself, so the styling set here applies to the returned component.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class StatusCellRenderer extends DefaultTableCellRenderer
{

    private StatusCellRenderer(byte unused)
    {
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
    {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // setText after the super call replaces the text the default renderer set from the value.
        if(value instanceof LabeledOptions)
        {
            setText(((LabeledOptions)value).getName());
            setBackground(Color.LIGHT_GRAY);
            setFont(PortalLookAndFeel.getHeaderFont());
            setHorizontalAlignment(SwingConstants.CENTER);
        } else
        {
            // The single renderer is reused for every cell, so the plain branch resets background,
            // font and alignment that a header cell may have left behind.
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setFont(table.getFont());
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        return component;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    StatusCellRenderer()
    {
        this((byte)0);
    }
}
