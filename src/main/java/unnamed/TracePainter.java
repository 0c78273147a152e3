package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paints the traffic path of the Ethernet mode over the channel grid: from the anchor points of
 * the active, routed channel labels to the link cell (the L1 label), in the way the mode's
 * strategy draws it.
 */
final class TracePainter {
    /** How a mode draws the path from the port points (of the given port numbers) to the link point. */
    interface Strategy {
        void paint(Graphics2D g, Point[] ports, int[] numbers, Point link);
    }

    static final Color traceColor = new Color(0x336699);

    /** A straight line from each port to the link. */
    static final Strategy lineStrategy = new Strategy() {
        public void paint(Graphics2D g, Point[] ports, int[] numbers, Point link) {
            for (int i = 0; i < ports.length; i++) {
                g.drawLine(ports[i].x, ports[i].y, link.x, link.y);
            }
        }
    };

    /** Right-angled runs: across to the link's column, then up or down to it. */
    static final Strategy stepStrategy = new Strategy() {
        public void paint(Graphics2D g, Point[] ports, int[] numbers, Point link) {
            for (int i = 0; i < ports.length; i++) {
                g.drawLine(ports[i].x, ports[i].y, link.x, ports[i].y);
                g.drawLine(link.x, ports[i].y, link.x, link.y);
            }
        }
    };

    /** A shared vertical bar halfway between the ports and the link, joined to each. */
    static final Strategy barStrategy = new Strategy() {
        public void paint(Graphics2D g, Point[] ports, int[] numbers, Point link) {
            int top = link.y;
            int bottom = link.y;
            int x = link.x;
            for (int i = 0; i < ports.length; i++) {
                x = (ports[i].x + link.x) / 2;
                top = Math.min(top, ports[i].y);
                bottom = Math.max(bottom, ports[i].y);
            }
            g.fillRect(x - 2, top, 4, bottom - top);
            for (int i = 0; i < ports.length; i++) {
                g.drawLine(ports[i].x, ports[i].y, x, ports[i].y);
            }
            g.drawLine(x, link.y, link.x, link.y);
        }
    };

    /** The ports and the link joined as one shaded area (the aggregated link). */
    static final Strategy areaStrategy = new Strategy() {
        public void paint(Graphics2D g, Point[] ports, int[] numbers, Point link) {
            int[] xs = new int[ports.length + 1];
            int[] ys = new int[ports.length + 1];
            for (int i = 0; i < ports.length; i++) {
                xs[i] = ports[i].x;
                ys[i] = ports[i].y;
            }
            xs[ports.length] = link.x;
            ys[ports.length] = link.y;
            Color color = g.getColor();
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 64));
            g.fillPolygon(xs, ys, xs.length);
            g.setColor(color);
            g.drawPolygon(xs, ys, xs.length);
        }
    };

    /** A dot at each port only: a slave's traffic goes through its master. */
    static final Strategy pointStrategy = new Strategy() {
        public void paint(Graphics2D g, Point[] ports, int[] numbers, Point link) {
            for (int i = 0; i < ports.length; i++) {
                g.fillOval(ports[i].x - 3, ports[i].y - 3, 6, 6);
            }
        }
    };

    private final LabeledPanel link;
    private final LabeledPanel[] labels;
    private final List routers;
    private Strategy strategy = lineStrategy;

    TracePainter(LabeledPanel link, LabeledPanel[] labels, List routers) {
        this.link = link;
        this.labels = labels;
        this.routers = routers;
    }

    final void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    /** The active labels that an enabled router routes. */
    final List activeLabels() {
        List active = new ArrayList();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null && labels[i].getState().isActive() && labels[i].getContainer().isShowing()
                && isRouted(labels[i].getState())) {
                active.add(labels[i]);
            }
        }
        return active;
    }

    private boolean isRouted(PortalChannel channel) {
        for (Iterator i = routers.iterator(); i.hasNext();) {
            if (((SlotRouter) i.next()).isEnabled(channel)) {
                return true;
            }
        }
        return routers.isEmpty();
    }

    final void paint(Graphics2D g) {
        Rectangle bounds = link.getContainer().getBounds();
        if (!link.getContainer().isShowing() || bounds.isEmpty()) {
            return;
        }
        List active = activeLabels();
        Point[] ports = new Point[active.size()];
        int[] numbers = new int[ports.length];
        for (int i = 0; i < ports.length; i++) {
            ports[i] = ((LabeledPanel) active.get(i)).getPoint();
            numbers[i] = ((LabeledPanel) active.get(i)).getState().getIndex();
        }
        Color color = g.getColor();
        java.awt.Stroke stroke = g.getStroke();
        g.setColor(traceColor);
        g.setStroke(new BasicStroke(2f));
        strategy.paint(g, ports, numbers, link.getPoint());
        g.setStroke(stroke);
        g.setColor(color);
    }
}
