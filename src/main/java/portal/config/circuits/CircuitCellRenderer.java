package portal.config.circuits;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows circuit end points by their display name and circuit ranges by their port range.
 */
final class CircuitCellRenderer extends DefaultListCellRenderer
{
    public final Component getListCellRendererComponent(JList list, Object value, int index,
                                                        boolean isSelected, boolean cellHasFocus)
    {
        Object shown = value;
        if (value instanceof CircuitEndpoint)
            shown = ((CircuitEndpoint) value).getDisplayName();
        else if (value instanceof CircuitRange)
            shown = ((CircuitRange) value).toDisplayString();
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
