package unnamed;

import java.awt.BasicStroke;
import java.awt.geom.Line2D;

import javax.swing.JComponent;

/**
 * Draws a straight connector between the centres of two components, in the outline style given.
 * Nothing is drawn while either component is not showing.
 */
public final class ConnectorRenderer implements ComponentHandler {
    private final JComponent from;
    private final JComponent to;
    private final OutlineStyle style;

    public ConnectorRenderer(JComponent from, JComponent to, OutlineStyle style) {
        this.from = from;
        this.to = to;
        this.style = style;
    }

    public StyledShape handle(JComponent panel) {
        if (!from.isShowing() || !to.isShowing()) {
            return null;
        }
        ComponentBounds a = new ComponentBounds(panel, from);
        ComponentBounds b = new ComponentBounds(panel, to);
        return new StyledShape(new Line2D.Float(a.centerX, a.centerY, b.centerX, b.centerY),
                new BasicStroke(Math.max(1f, style.halfWidth * 2), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND),
                style.getFillColor(), style.getFillColor());
    }

    /** Taken from the outline style, as for the other handlers. */
    public int priority() {
        return style.getDashLength();
    }
}
