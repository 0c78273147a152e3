/*
 * Draws queue sizes as a lane chart in a panel, with one entry per element of sizes. Entries are
 * colored from a fixed eight-color palette and can be labelled with queue numbers starting at
 * base. The chart's total is the sum of all sizes, and setBackground carries a new background down
 * to the chart canvas.
 */
package portal.config.ethernet.qos;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import unnamed.ColorUtils;
import unnamed.LaneChart;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class QueueBarChart extends JPanel {
    private static Color[] palette;

    public QueueBarChart(int base, List sizes, boolean labelled) {
        super(new BorderLayout());
        int total = 0;

        Integer size;
        // Sums the sizes for the chart total; a null element would fail on unboxing.
        for (Iterator labelIndex = sizes.iterator(); labelIndex.hasNext(); total += size) {
            size = (Integer) labelIndex.next();
        }

        LaneChart chart = new LaneChart(total);
        chart.setFillColor(Color.BLACK);
        chart.setBorderStroke(new BasicStroke(0.5F));
        chart.setCanvasFont(PortalLookAndFeel.getDefaultFont());
        chart.getCanvas().setOpaque(false);
        // Example: base 0 with 8 sizes gives a box size of 12 + 8 / 2 = 16.
        chart.setBoxSize(12 + (base + sizes.size()) / 2);
        this.add(chart.getCanvas());
        this.setOpaque(true);
        int  index = 0;

        int size2;
        for (Iterator labelIndex2 = sizes.iterator(); labelIndex2.hasNext(); ++index) {
            size2 = (Integer) labelIndex2.next();
            int argIndex = base + index;
            // Entry keys count down from 0. Queue base + index takes palette slot (base + index)
            // mod 8, scaled by 0.75, so base 6 with three sizes uses slots 6, 7 and 0, labelled
            // Q6, Q7 and Q8.
            chart.addEntry(-index,
                    ColorUtils.scale(palette[argIndex % palette.length], 0.75D),
                    size2, labelled ? "Q" + argIndex : null);
        }

    }

    /**
     * Also applies the color to each direct child, which here is the chart canvas.
     */
    public final void setBackground(Color color) {
        super.setBackground(color);
        Component[] components;
        int  length = (components = this.getComponents()).length;

        for (int i = 0; i < length; ++i) {
            Component component;
            (component = components[i]).setBackground(color);
        }
    }

    static {
        palette =
                new Color[]{Color.BLACK, PortalLookAndFeel.darkGreenColor, Color.RED, PortalLookAndFeel.orangeColor, Color.YELLOW,
                        Color.GREEN, Color.BLUE, PortalLookAndFeel.greenColor};
    }
}
