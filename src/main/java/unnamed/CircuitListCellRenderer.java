package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import portal.config.circuits.CircuitRange;

/**
 * Shows a circuit range by its display text (for example "1-4"); other values by their text.
 */
final class CircuitListCellRenderer extends DefaultListCellRenderer {
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
            boolean focused) {
        final Object shown = value instanceof CircuitRange ? ((CircuitRange) value).getRange().toDisplayString() : value;
        return super.getListCellRendererComponent(list, shown == null ? "" : shown, index, selected, focused);
    }
}
