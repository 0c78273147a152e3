package unnamed;

import java.awt.Component;

import javax.swing.JTable;

import wmt.common.framework.PhysicalLocation;

/**
 * The plain renderer of the status tables: the value's text on striped rows; the locations of a
 * component (a row's slots) show their labels, separated by commas.
 */
public final class DefaultCellRenderer extends StripedCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        if (value instanceof PhysicalLocation[]) {
            PhysicalLocation[] locations = (PhysicalLocation[]) value;
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < locations.length; i++)
                text.append(i > 0 ? ", " : "").append(locations[i].getLabel());
            value = text.toString();
        }
        return super.getTableCellRendererComponent(table, value, selected, focused, row, column);
    }
}
