package unnamed;

import java.awt.Graphics2D;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * Draws the connections of a mode: two placed labels are joined when the mode joins their slots
 * (Slot.slotsFor), as ConnectorPainter draws a link between two labels.
 */
final class ConnectionPainter implements TracePainter.Strategy {
    private final Status mode;

    ConnectionPainter(Status mode) {
        this.mode = mode;
    }

    public final void paint(JPanel panel, Graphics2D g, LabeledPanel from, LabeledPanel to) {
        if (Arrays.asList(from.getState().getContext().slotsFor(mode)).contains(to.getState().getContext())) {
            ConnectorPainter.drawBetween(panel, g, from, to);
        }
    }
}
