package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Draws the path of a mode that splits the ports into groups: a port of the mode's first group is
 * joined to the link straight, a port of its second group through a right-angled run, so the two
 * groups read apart.
 */
final class ConnectionPainter implements TracePainter.Strategy {
    private final Status mode;

    ConnectionPainter(Status mode) {
        this.mode = mode;
    }

    public final void paint(Graphics2D g, Point[] ports, int[] numbers, Point link) {
        for (int i = 0; i < ports.length; i++) {
            if (mode.getPrimaryAssignment(numbers[i]) != null) {
                g.drawLine(ports[i].x, ports[i].y, link.x, link.y);
            } else if (mode.getSecondaryAssignment(numbers[i]) != null) {
                g.drawLine(ports[i].x, ports[i].y, link.x, ports[i].y);
                g.drawLine(link.x, ports[i].y, link.x, link.y);
            }
        }
    }
}
