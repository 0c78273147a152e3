/*
 * Draws a ComponentSummary cell as a centered icon with no text; the summary's text appears only
 * as the tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.framework.ComponentSummary;

final class ComponentSummaryRenderer
    extends DefaultTableCellRenderer
{

    ComponentSummaryRenderer(ComponentSummaryColumn column)
    {
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // A value that is not a ComponentSummary throws ClassCastException here; null passes the
        // cast.
        ComponentSummary summary = (ComponentSummary)value;
        // An empty string goes to the superclass, so the label draws no text of its own.
        JLabel label = (JLabel)super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        if (summary != null)
        {
            label.setIcon(summary.getIcon());
            label.setToolTipText(summary.getText());
        }
        return label;
    }

}
