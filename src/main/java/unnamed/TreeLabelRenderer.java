/*
 * SAX handler that lays out, and paints if graphics is non-null, a tree of named elements. Each
 * element other than the fake, none and unknown markers takes one 20-pixel row, indented 10 pixels
 * per nesting level, with an optional severity icon and connector lines to its parent. The same
 * pass records the widest row, the highest severity and the fake name. getPreferredSize is
 * therefore only meaningful after parsing ends. With null graphics, the handler only measures.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import wmt.common.framework.AlarmSeverity;

final class TreeLabelRenderer extends DefaultHandler {
    private final JComponent component;
    private final Graphics graphics;
    private final FontMetrics metrics;
    /**
     * Starts at 1 because row 0 is left for the root label, whose width getPreferredSize measures
     * from fakeName or the severity label.
     */
    private int row = 1;
    private int maxWidth = 0;
    /**
     * Holds the connector y of each open element; its size is the current nesting depth.
     */
    private Stack depthStack = new Stack();
    /**
     * Raised to the highest severity seen, but a none element sets CLEARED directly.
     */
    AlarmSeverity severity = AlarmSeverity.INDETERMINATE;
    String fakeName;
    
    TreeLabelRenderer(JComponent component, Graphics graphics, FontMetrics metrics) {
        this.component = component;
        this.graphics = graphics;
        this.metrics = metrics;
    }
    
    public final void startElement(String namespaceURI, String sName, String qName, Attributes attrs) {
        String severityString = attrs.getValue("severity");
        int iconWidth = 0;
        int depth = depthStack.size();
        if (qName.equals("fake")) {
            fakeName = attrs.getValue("name");
            return;
        }
        else if (qName.equals("none")) {
            severity = AlarmSeverity.CLEARED;
            return;
        }
        else if (qName.equals("unknown")) {
            return;
        }
        
        if (severityString != null) {
            AlarmSeverity alarmSeverity = AlarmSeverity.fromLevel(Integer.parseInt(severityString));
            // Keeps the higher of the running severity and this element's severity.
            severity = (alarmSeverity.isHigherThan(severity)) ? alarmSeverity : severity;
            ImageIcon icon = (ImageIcon) alarmSeverity.getIcon();
            if (icon != null) {
                if (graphics != null) {
                    // The icon is centred in its 20-pixel row: at row 2, a 16-pixel icon is drawn
                    // at y = 6 + 40 + 2 = 48.
                    graphics.drawImage(icon.getImage(),
                            depth * 10 + 6,
                            6 + row * 20 + (20 - icon.getIconHeight()) / 2,
                            component);
                }
                iconWidth = icon.getIconWidth();
            }
        }
        
        String name = attrs.getValue("name");
        // The vertical middle of this element's row: row 1 gives 36.
        int lineY = 6 + 20 * row + 10;
        
        if (graphics != null) {
            graphics.setColor(ColorUtils.blend(Color.blue, 0.5));
            if (depth > 0) {
                int parentY = ((Integer) depthStack.peek()).intValue();
                // At depth 1 the text starts at x = 16 and the branch runs at x = 12; the vertical
                // line goes from 7 pixels below the parent's middle down to this row's middle.
                int branchX = (depth - 1) * 10 + 6 + 5 + 1;
                graphics.drawLine(depth * 10 + 6,
                        lineY,
                        branchX,
                        lineY);
                graphics.drawLine(branchX, parentY + 7, branchX, lineY);
            }
            graphics.setColor(Color.black);
            // The baseline centres the font ascent in the row and then lifts it 3 pixels.
            graphics.drawString(name,
                    depth * 10 + 6 + iconWidth,
                    6 + row * 20 + ((20 - metrics.getAscent()) / 2 + metrics.getAscent()) - 3);
        }
        
        // The width leaves out the 6-pixel left offset; getPreferredSize adds 12 to cover both
        // sides.
        maxWidth = Math.max(maxWidth,
                depth * 10 + iconWidth + SwingUtilities.computeStringWidth(metrics, name));
        
        ++row;
        // This element's middle y is pushed so that its children can draw up to it; endElement
        // pops it.
        depthStack.push(Integers.valueOf(lineY));
    }
    
    public final void endElement(String namespaceURI, String localName, String qName) {
        // Marker elements pushed nothing, so they pop nothing.
        if (qName.equals("unknown") || qName.equals("none") || qName.equals("fake")) {
            // Marker elements pushed nothing, so popping here would unbalance the stack.
            return;
        }
        depthStack.pop();
    }
    
    public final Dimension getPreferredSize() {
        String rootLabel = fakeName != null ? fakeName : severity.getLabel();
        int width = SwingUtilities.computeStringWidth(metrics, rootLabel) + 12;
        // The height counts every row including row 0, so three elements give row 4 and a height
        // of 92; the width is the larger of the widest row and the root label, plus 12.
        return new Dimension(Math.max(maxWidth + 12, width), row * 20 + 12);
    }
}
