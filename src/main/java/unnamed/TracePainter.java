package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.List;

import javax.swing.JPanel;

/**
 * Paints the joins of the Ethernet mode over the channel grid: between every two channel labels
 * that rebuild placed (the active ones), relative to their panel, in the way the mode's strategy
 * draws a join.
 */
final class TracePainter {
    /** How a mode draws the join of two placed labels of the panel. */
    interface Strategy {
        void paint(JPanel panel, Graphics2D g, LabeledPanel from, LabeledPanel to);
    }

    static final Color traceColor = new Color(0x336699);

    /** A straight line between the two. */
    static final Strategy lineStrategy = new Strategy() {
        public void paint(JPanel panel, Graphics2D g, LabeledPanel from, LabeledPanel to) {
            Point a = ConnectorPainter.pointOf(panel, from), b = ConnectorPainter.pointOf(panel, to);
            g.drawLine(a.x, a.y, b.x, b.y);
        }
    };

    /** A right-angled run: across to the second's column, then up or down to it. */
    static final Strategy stepStrategy = new Strategy() {
        public void paint(JPanel panel, Graphics2D g, LabeledPanel from, LabeledPanel to) {
            Point a = ConnectorPainter.pointOf(panel, from), b = ConnectorPainter.pointOf(panel, to);
            g.drawLine(a.x, a.y, b.x, a.y);
            g.drawLine(b.x, a.y, b.x, b.y);
        }
    };

    /** A vertical bar halfway between the two, joined to each. */
    static final Strategy barStrategy = new Strategy() {
        public void paint(JPanel panel, Graphics2D g, LabeledPanel from, LabeledPanel to) {
            Point a = ConnectorPainter.pointOf(panel, from), b = ConnectorPainter.pointOf(panel, to);
            int x = (a.x + b.x) / 2;
            g.fillRect(x - 2, Math.min(a.y, b.y), 4, Math.abs(a.y - b.y));
            g.drawLine(a.x, a.y, x, a.y);
            g.drawLine(x, b.y, b.x, b.y);
        }
    };

    /** The two joined as one shaded area: the rectangle between them (the aggregated link). */
    static final Strategy areaStrategy = new Strategy() {
        public void paint(JPanel panel, Graphics2D g, LabeledPanel from, LabeledPanel to) {
            Point a = ConnectorPainter.pointOf(panel, from), b = ConnectorPainter.pointOf(panel, to);
            int x = Math.min(a.x, b.x), y = Math.min(a.y, b.y), width = Math.abs(a.x - b.x), height = Math.abs(a.y - b.y);
            Color color = g.getColor();
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 64));
            g.fillRect(x, y, width, height);
            g.setColor(color);
            g.drawRect(x, y, width, height);
        }
    };

    /** A dot at each only: a slave's traffic goes through its master. */
    static final Strategy pointStrategy = new Strategy() {
        public void paint(JPanel panel, Graphics2D g, LabeledPanel from, LabeledPanel to) {
            Point a = ConnectorPainter.pointOf(panel, from), b = ConnectorPainter.pointOf(panel, to);
            g.fillOval(a.x - 3, a.y - 3, 6, 6);
            g.fillOval(b.x - 3, b.y - 3, 6, 6);
        }
    };

    private final LabeledPanel[] labels;
    private Strategy strategy = lineStrategy;

    /** The link placeholder, which rebuild never places, and the layers' routers are not drawn from. */
    TracePainter(LabeledPanel link, LabeledPanel[] labels, List routers) {
        this.labels = labels;
    }

    final void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    /** Hands the strategy every two labels placed (active, as rebuild places them), in label order. */
    final void paint(Graphics2D g) {
        Color color = g.getColor();
        java.awt.Stroke stroke = g.getStroke();
        g.setColor(traceColor);
        g.setStroke(new BasicStroke(2f));
        for (int i = 0; i < labels.length; i++) {
            for (int j = i + 1; j < labels.length; j++) {
                if (labels[i].getState().isActive() && labels[j].getState().isActive()) {
                    strategy.paint((JPanel) labels[i].getContainer().getParent(), g, labels[i], labels[j]);
                }
            }
        }
        g.setStroke(stroke);
        g.setColor(color);
    }
}
