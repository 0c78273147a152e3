/*
 * Renders table cells as labels. A Describable value shows its toString as the text and its
 * getText as the tooltip, while any other value, null included, gets empty text and no tooltip.
 * The component comes from the default renderer, so its selection and focus styling is kept.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.framework.Describable;

/**
 * This table cell renderer simply uses the toString() method of an instance of
 * {@link Describable} for the display value.
 *
 */
public final class RenderableCellRenderer extends DefaultTableCellRenderer {
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel l = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                                                               column);
        if(value instanceof Describable) {
            Describable renderable = (Describable)value;
            l.setText(renderable.toString());
            l.setToolTipText(renderable.getText());
        } else {
            l.setText("");
            l.setToolTipText(null);
        }
        // The accessible description is set on the renderer itself, not on a copy. For a
        // Describable it is a marker followed by the same two strings joined by a comma; other
        // values get a fixed marker.
        getAccessibleContext().setAccessibleDescription(value instanceof Describable ? ("RenderableValue" + ((value) instanceof Describable ? (Describable)(value) : null).toString() + ", " + ((value) instanceof Describable ? (Describable)(value) : null).getText()) : "NonRenderableValue");
        return l;
    }

}
