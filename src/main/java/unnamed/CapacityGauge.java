/*
 * Draws a horizontal gauge that compares a used amount against a capacity, with a text label
 * centred over it. setValues, setPortType and setCapacityMap store the inputs and request a
 * repaint. paintComponent then scales both amounts to the inner width and paints a shaded
 * background bar and a green part up to the smaller end. When usedValue exceeds computeValue, it
 * also paints a red remainder with a rounded cap. GridDefinitionAccessor.isEnabled(portType)
 * decides whether totalValue and getKind(portType), or usedValue and computeValue, drive the scale
 * and the label.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import wmt.common.framework.BitRateType;
import syviza.definition.CapacityType;

public final class CapacityGauge extends JComponent {
    private int usedValue;

    private int totalValue;

    private CapacityType portType = CapacityType.None;

    private static final Color okColor = Color.GREEN;

    private static final Color alertColor = Color.RED;

    private BitRateType capacityMap;

    public CapacityGauge() {
        super();
        setPreferredSize(new Dimension(100, 50));
        setBorder(new BevelBorder(BevelBorder.LOWERED));
    }

    protected void paintComponent(final Graphics g) {
        final String text;
        final Graphics graphics = g;
        super.paintComponent(graphics);

        graphics.setColor(this.getForeground());

        // The component size minus the border insets gives the drawing area; with the lowered
        // bevel set in the constructor, the area is inset on each side.
        final Rectangle b = this.getBounds();
        final Rectangle area;
        final JComponent c = this;

        final Border e = c.getBorder();

        if (e != null) {
            final Insets r = e.getBorderInsets(c);

            area = new Rectangle(r.left, r.top, b.width - r.left
                    - r.right, b.height - r.top - r.bottom);

        } else
            area = new Rectangle(0, 0, b.width, b.height);

        // The larger of the two amounts sets the scale, so neither end passes the right edge; when
        // both are zero, only the text is drawn.
        final int max = GridDefinitionAccessor.isEnabled(portType) ? Math.max(
                  totalValue, GridDefinitionAccessor.getKind(portType)) : Math.max(
                  usedValue, computeValue());

        if (max != 0) {

            int usedEnd = GridDefinitionAccessor.isEnabled(portType) ? totalValue : usedValue;
            // For example, with area.x 2, width 96, used 30 and capacity 60, max is 60, so usedEnd
            // is 30*96/60+2 = 50 and capacityEnd is 2+96 = 98.
            usedEnd = ((usedEnd * area.width) / max) + area.x;

            int capacityEnd = GridDefinitionAccessor.isEnabled(portType) ? GridDefinitionAccessor
                        .getKind(portType) : computeValue();
            capacityEnd = area.x + ((capacityEnd * area.width) / max);

            // This is a quarter of the area height, passed negated so the cap is drawn leftward
            // from just past greenEnd and rounds off the green end.
            final int circleRadius = area.height / 4;
            final int greenEnd = Math.min(usedEnd, capacityEnd);

            g.setColor(getBackground());

            drawBar(graphics, getBackground(), area, area.x, area.x + area.width);
            drawBar(graphics, okColor, area, area.x, greenEnd);

            // Over capacity, the rest of the bar turns red and gets a red cap; under capacity, the
            // cap takes the background colour; when the two are equal, no cap is drawn.
            if (computeValue() < usedValue) {
                drawBar(graphics, alertColor, area, greenEnd + 1, area.x + area.width);
                drawArcs(graphics, alertColor, area, greenEnd + 1, -circleRadius);
            } else if (usedValue < computeValue()) {
                drawArcs(graphics, getBackground(), area, greenEnd + 1, -circleRadius);
            }
        }

        g.setFont(this.getFont());

        final boolean enabled = this.isEnabled();

        final Graphics g3 = g;

        if (enabled) {
            g3.setColor(this.getForeground());
        } else {
            g3.setColor(Color.LIGHT_GRAY);
        }

        // Without a capacity map the label stays empty; otherwise it reads "total / capacity
        // Mbps", followed by used, computeValue and the map name in parentheses when the port type
        // is not enabled.
        if (capacityMap != null) {
            final StringBuffer sb = new StringBuffer();
            sb.append(totalValue);
            sb.append(" / ");
            final int q = computeValue();

            sb.append(GridDefinitionAccessor.isEnabled(portType) ? String.valueOf(
                          GridDefinitionAccessor.getKind(portType)) : String.valueOf(capacityMap
                          .countFrames(q)));
            sb.append(" Mbps");

            final StringBuffer sb1 = new StringBuffer();
            sb1.append(" (");
            sb1.append(usedValue);
            sb1.append(" / ");
            sb1.append(computeValue());
            sb1.append(" ");
            sb1.append(capacityMap.getName());
            sb1.append(")");

            if (GridDefinitionAccessor.isEnabled(portType)) {
                text = sb.toString();
            } else {
                text = sb.toString() + sb1.toString();
            }

        } else {
            text = "";
        }

        final Graphics g1 = g;
        final FontMetrics fm = g1.getFontMetrics();

        final Rectangle stringBounds = fm.getStringBounds(text, g1).getBounds();

        final Rectangle clip = g1.getClipBounds();

        try {
            // The text is centred using the area's width and height, measured from the component
            // origin; the saved clip is restored even if drawing throws.
            g1.drawString(text, ((area.width - stringBounds.width) / 2), (((area.height + stringBounds.height) / 2)));
        } finally {
            g1.setClip(clip);
        }

    }

    /**
     * For an enabled type whose origin is this same map instance (identity, not equals), this
     * returns the accessor's index; otherwise it returns the map's sizeInBits for the type's kind,
     * or 0 when no map is set.
     */
    private int computeValue() {
        int index;

        if (GridDefinitionAccessor.isEnabled(portType)) {
            if (GridDefinitionAccessor.getOrigin(portType) == this.capacityMap) {
                index = GridDefinitionAccessor.getIndex(portType);
            } else {
                if (capacityMap == null) {
                    index = 0;
                } else {
                    index = this.capacityMap.sizeInBits(
                                  GridDefinitionAccessor.getKind(this.portType));
                }
            }
        } else {
            if (capacityMap == null) {
                index = 0;
            } else {
                index = this.capacityMap.sizeInBits(
                              GridDefinitionAccessor.getKind(this.portType));
            }
        }

        return index;
    }

    /**
     * Draws a half-disc cap: each row pair from the top and bottom edges toward the middle has
     * length width*sqrt(1-phi*phi), with phi falling from about 1 at the edge to about 0 at the
     * middle; a negative width draws leftward from x, and nothing is drawn while disabled.
     */
    private void drawArcs(final Graphics g, final Color c, final Rectangle r, final int x,
            final int width) {
        if (!isEnabled()) { return; }
        final int arcs = r.height + 1;

        for (int i = 0; i < (arcs + 1) / 2; i++) {
            final double phi = (((double) arcs / 2.0) - i) / (arcs / 2);
            final int aArcWidth = (int) (width * Math.sqrt(1 - phi * phi));
            g.setColor(shade(c, i, arcs));
            g.drawLine(x, i, x + aArcWidth, i);
            g.drawLine(x, r.height - i, x + aArcWidth, r.height - i);
        }
    }

    /**
     * Fills startX to endX one mirrored row pair at a time, shading each pair by its distance from
     * the edge; it is skipped when disabled, so a disabled gauge shows only its text.
     */
    private void drawBar(final Graphics g, final Color c, final Rectangle r, final int startX,
            final int endX) {
        if (!this.isEnabled()) { return; }
        final int arcs = r.height + 1;

        for (int i = 0; i < (arcs + 1) / 2; i++) {
            g.setColor(shade(c, i, arcs));
            g.drawLine(startX, i, endX, i);
            g.drawLine(startX, r.height - i, endX, r.height - i);
        }
    }

    private Color shade(final Color c, final int i, final int arcs) {
        final int b = (blend(c.getBlue(), i, arcs));
        final int r = (blend(c.getRed(), i, arcs));
        final int g = (blend(c.getGreen(), i, arcs));
        return new Color(r, g, b);
    }

    /**
     * Scales a channel to 60% at the edge row, rising toward 80%: l = v*0.6 + v*0.4*i/arcs. For
     * green 255 with arcs 45, row 0 gives 153 and row 22 gives 202.
     */
    private static int blend(final double i, final double i2, final double arcs) {
        final double d = 0.6;
        final double l = i * d + i * (1.0 - d) * (i2 / arcs);
        return (int) (l);
    }

    public void setValues(final int usedValue, final int totalValue) {
        this.usedValue = usedValue;
        this.totalValue = totalValue;
        this.invalidate();
        repaint();
    }

    /**
     * Null becomes CapacityType.None, so painting always has a type to pass to the accessor.
     */
    public void setPortType(final CapacityType portType) {
        if (portType == null) {
            this.portType = CapacityType.None;
        } else {
            this.portType = portType;
        }
        this.invalidate();
        repaint();
    }

    public void setCapacityMap(final BitRateType c) {
        capacityMap = c;
        invalidate();
        repaint();
    }
}
