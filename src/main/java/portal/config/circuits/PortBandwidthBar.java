/*
 * Draws a panel that shows ports split into priority levels, with an optional DPP band that
 * colours each port by whether the licensed bandwidth still covers it, and builds a matching HTML
 * tooltip. setCircuits stores the level boundaries, the excluded ports, the bandwidth source, the
 * usage interval and the limit, then repaints. paintComponent reads that shared state. It draws
 * the ports row, the DPP band through paintPorts, and the priority labels. paintPorts carries a
 * running bandwidth total across levels, so the licensed limit is used up in list order.
 * setCircuits must run before any useful paint.
 */
package portal.config.circuits;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import unnamed.AttributeKeys;
import unnamed.CheckItemLabelWidget;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Strings;
import unnamed.TimeInterval;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class PortBandwidthBar extends JPanel
{
    // Last port of each priority level
    private List priorities = new ArrayList();

    // Ports that are left out of the bandwidth calculation
    private final SortedSet m_licensedPorts = new TreeSet();

    /**
     * Assigned only in setCircuits. getAvailableBandwidth dereferences it, so it has to be set
     * before that method is reached.
     */
    private CircuitBandwidth context = null;

    /**
     * The priority label text also serves as the sample string. Its measured width sets the left
     * label column, and its height sets each text row.
     */
    private static final String sampleText = 
            AttributeKeys.PRIORITY_LABEL.format(false, new String[0]);

    /**
     * True only when DPP was enabled in setCircuits and no level boundary is -1.
     */
    private boolean hasDpp;
    private TimeInterval usage;
    /**
     * A negative value means no limit. Every licence check below is guarded by licensedLimit >= 0,
     * so getAvailableBandwidth is only relied on when the limit is set.
     */
    private long licensedLimit;
    /**
     * Reset to 6 at the start of every paint, then shrunk when the panel is too short for the text
     * rows.
     */
    private int padding = 6;
    private static final Color BACKGROUND_COLOR = new Color(220, 220, 220);
    private static final Color UNLICENSED_COLOR = new Color(255, 200, 200);

    /**
     * A single level with no DPP band has nothing to compare, so it counts as empty just like an
     * empty level list.
     */
    final boolean hasContent()
    {
        if (priorities.isEmpty()) return false;
        if (priorities.size() == 1 && !hasDpp) return false;
        return true;
    }

    /**
     * Each drawn row asks for 20 pixels of height, so a panel with DPP and several levels prefers
     * a height of 60.
     */
    public final Dimension getPreferredSize()
    {
        return new Dimension( 100, 20 * countRows() );
    }

    /**
     * One row for ports, one more for the DPP band, and one more for priority labels when there is
     * more than one level.
     */
    private int countRows()
    {
        int result = 1;
        if (hasDpp) result++;
        if (priorities.size() > 1) result++;
        return result;
    }

    /**
     * Paints the 1-based ports beginPort through endPort, each one increment wide. It returns the
     * running bandwidth so the next level continues from where this one stopped.
     */
    private long paintPorts(Graphics g, double increment, double x, int y, int bottom, int beginPort, int endPort, long cumulative)
    {
        int end;
        int start;
        int split;
        Color color;
        Color swap;
        int i;
        long next;
        long fill = getAvailableBandwidth();
        for (i=beginPort; i<=endPort; i++)
        {
            // Example: with increment 10 and x 50, port 3 spans 70 to 80, and start becomes 71
            // because the span is wider than 3 pixels, leaving a one-pixel gap between ports.
            start = (int)(increment * (i-1) + x);
            end = (int)(increment * i + x);

            if (end-start > 3) start = start+1;

            // Excluded ports are painted flat grey and add nothing to the running total.
            if (m_licensedPorts.contains(CheckBoxSlotSelectorWidget.boxInteger(i)))
                paintGradient(g, y, bottom, end, start, BACKGROUND_COLOR, BACKGROUND_COLOR);
            else
            {
                next = cumulative + usage.fromSteps(1);
                color = getProgressForeground();
                swap = lighten(color);
                // Only when a limit is set and this port would push the total past the licensed
                // bandwidth does its colour change.
                if (licensedLimit >= 0 && next > fill)
                {
                    // split the port where the licensed bandwidth runs out
                    if (cumulative <= fill)
                    {
                        long width = end - start;
                        // The boundary is placed in proportion to the bandwidth still covered.
                        // Example: with 30 of this port's 100 units left and a 10-pixel port, the
                        // split falls 3 pixels after start.
                        split = (int)(width * (fill - cumulative) / (next - cumulative) + start);
                        paintGradient(g, y, bottom, split, start, color, swap);
                        start = split;
                    }
                    // Once the limit is passed, the rest of this port and every later port in the
                    // level is painted in the unlicensed colour.
                    color = UNLICENSED_COLOR;
                    swap = lighten(color);
                }
                paintGradient(g, y, bottom, end, start, color, swap);
                cumulative = next;
            }
        }

        return cumulative;
    }

    private static Color lighten(Color color)
    {
        // Adds 20 to each channel, clamped at 255, giving the second colour of each gradient.
        return new Color(Math.min(color.getRed()+20, 255), Math.min(color.getGreen()+20, 255), Math.min(color.getBlue()+20, 255));
    }

    private static Color getProgressForeground()
    {
        // A fresh progress bar is built on each call to read the current look-and-feel foreground.
        return new JProgressBar().getForeground();
    }

    protected final void paintComponent(Graphics g)
    {
        // Do not render until valid content is available
        if (!hasContent()) return;

        // initialize variables
        Rectangle bounds = getBounds();
        Font defaultFont = PortalLookAndFeel.getDefaultFont();
        // Measures the sample text in the default font, so the padding below is sized before any
        // shrinking.
        Rectangle bounds1 = g.getFontMetrics(defaultFont).getStringBounds(sampleText, g).getBounds();
        int rows = countRows();

        // calculate scaling (if needed)
        padding = 6;
        int padding2 = bounds1.height * rows + 2 * padding;
        if (padding2 > bounds.height)
        {
            // Example: height 50, text height 20 and 3 rows give padding max(1, (50-60)/3), which
            // is 1, since integer division of -10 by 3 yields -3.
            padding = Math.max(1, (bounds.height - bounds1.height * rows) / rows);
            padding2 = bounds1.height * rows + 2 * padding;
        }

        // shrink the font if the rows still do not fit
        Font currentFont = defaultFont;
        float scaled;
        // If the rows still overflow, the font is scaled by height over needed height. For
        // example, a 12-point font with height 40 and a need of 60 becomes 8 points.
        if (padding2 > bounds.height
                && (scaled = (float)(defaultFont.getSize() * bounds.height) / padding2) < defaultFont.getSize())
            currentFont = defaultFont.deriveFont(scaled);
        g.setFont(currentFont);

        // measure based on the sample string
        Rectangle2D stringBounds = g.getFontMetrics().getStringBounds(sampleText, g);

        // initialize positions
        boolean showDpp = priorities.size() > 1;
        int textHeight = stringBounds.getBounds().height;
        // With DPP the priority labels sit at the bottom of the panel. Without it they sit below
        // the ports row, two text heights and one padding down.
        int priorityY = hasDpp ? bounds.height - padding / 2 : 2 * stringBounds.getBounds().height + padding;
        int x = stringBounds.getBounds().width+padding;
        int w2 = bounds.width-1;
        // The last boundary is the highest port number, so this is the pixel width of one port
        // across the graph area.
        double increment = (double)(w2-x) / (double)((Integer)priorities.get(priorities.size()-1)).intValue();
        // graphPadding is the bottom of the ports row, and dppPadding is the bottom of the DPP
        // band. The band leaves one text row free below it when priority labels are shown.
        int graphPadding = stringBounds.getBounds().height + padding;
        int dppPadding = showDpp ? bounds.height - stringBounds.getBounds().height : bounds.height;
        int priority = 0;

        int min, max;
        int i;
        int num, num2;
        long chuck;
        long cumulative = 0;
        String text;

        // paint the background gradient from top to bottom
        Color saved = g.getColor();
        // Paints a vertical gradient, one line per pixel row, from white at the top to the
        // background grey at the bottom.
        if (bounds.height > 0)
        {
            double steps = bounds.height;
            double redStep = (BACKGROUND_COLOR.getRed() - Color.white.getRed()) / steps;
            double greenStep = (BACKGROUND_COLOR.getGreen() - Color.white.getGreen()) / steps;
            double blueStep = (BACKGROUND_COLOR.getBlue() - Color.white.getBlue()) / steps;
            for (i = 0; i < steps; i++)
            {
                g.setColor(new Color((int)(Color.white.getRed() + redStep*i),
                                    (int)(Color.white.getGreen() + greenStep*i),
                                    (int)(Color.white.getBlue() + blueStep*i)));
                g.drawLine(0, i, bounds.width, i);
            }
            g.setColor(saved);
        }

        // draw the DPP usage area
        if (hasDpp)
        {
            // paint dpp ports
            cumulative = 0;
            priority = 0;
            Integer ps;
            for (Iterator pi = priorities.iterator(); pi.hasNext();)
            {
                ps = (Integer)pi.next();
                // Each level covers the ports after the previous boundary up to its own. The
                // running total is passed on, so earlier levels use the licensed bandwidth first.
                cumulative = paintPorts(g, increment, x, graphPadding, dppPadding, (priority+1), ps.intValue(), cumulative);
                priority = ps.intValue();
            }

            // draw in the labels
            priority = 0;
            cumulative = 0;
            Integer prio;
            for (Iterator pi = priorities.iterator(); pi.hasNext();)
            {
                prio = (Integer)pi.next();
                num2 = priority+1;
                priority = prio.intValue();

                int startX = (int)(x + increment * (num2 - 1));
                int endX = (int)(x + increment * priority);
                num = countFreePorts(num2, priority);
                // The label shows the bandwidth of the level's non-excluded ports, capped at
                // whatever licensed bandwidth is left. cumulative then adds only that capped
                // share.
                long available = getAvailableBandwidth();

                // Draw bandwidth
                g.setColor(Color.black);
                
                // Draw the Mbps
                chuck = usage.fromSteps(num);

                // Cap at what is left of the licensed bandwidth
                if (licensedLimit >= 0 && chuck > available - cumulative)
                    chuck = Math.max(0, available - cumulative);

                cumulative += chuck;
                text = CheckItemLabelWidget.toWholeUnits(chuck) + " Mbps";

                // Fit into the screen
                Font reference = fitFont(g, text, endX-startX-2, false);

                // Draw the text
                Rectangle bounds4 = g.getFontMetrics().getStringBounds(text, g).getBounds();
                // Centres the text across the level's span and vertically within the DPP band.
                min = (startX + endX - bounds4.width) / 2;
                max = (graphPadding + dppPadding + bounds4.height - padding) / 2;
                drawText( g, text, min, max, 0, true);
                
                // Restore the previous font
                restoreFont(g, reference);

                g.setColor(Color.black);
            }
            
            // draw in the label borders
            g.drawLine(x, 0, x, bounds.height);
        }

        // draw in the priorities
        int left = x;
        priority = 0;
        int id = 0;
        Font atner;
        // For each level, draws its label, a divider at its left edge, and its first and last port
        // numbers in the ports row.
        for (int n=0; n<priorities.size(); n++)
        {
            id = ((Integer)priorities.get(n)).intValue();
            // The pixel position of the level's last port edge, which becomes the next level's
            // left edge.
            int xpos = (int)(increment * id + x);

            // Draw the level
            text = (n+1) + (n == 0 ? "(High)" : "");

            // Draw a special message for "low"
            if (priorities.size() == n+1 && n != 0)
                text = (n+1) + "(Low)";

            // Draw the priority label centered in its range
            if (showDpp)
            {
                // Centres the level label between the divider and the level's right edge, after
                // fitFont may shrink it to that width.
                min = (left+xpos)/2;
                atner = fitFont(g, text, xpos-left, false);
                try
                {
                    drawText( g, text, min-g.getFontMetrics().getStringBounds(text, g).getBounds().width/2, priorityY, 0, true);
                }
                finally
                {
                    restoreFont(g, atner);
                }
            }

            g.drawLine(left, 0, left, bounds.height);

            if (priorities.size() > 0)
            {
                text = String.valueOf(id);
                // Port numbers get a font shrunk to fit half the level width. The last port is
                // right-aligned at xpos and the first port drawn just after the divider.
                atner = fitFont(g, text, (xpos-left)/2, false);
                drawText( g, text, xpos-g.getFontMetrics().getStringBounds(text, g).getBounds().width, textHeight, xpos-left, true);
                drawText( g, String.valueOf(priority+1), left+2, textHeight, xpos-left, true);
                restoreFont(g, atner);
            }

            left = xpos;
            priority = id;
        }

        // Draw in the bottom border
        g.drawLine(0, graphPadding, w2, graphPadding);

        // Draw in the dpp border
        if (hasDpp)
            g.drawLine(0, dppPadding, w2, dppPadding);

        // Draw in the priority label
        if (showDpp)
            drawText( g, sampleText, 0, priorityY, 0, true);

        // Draw in the dpp label
        if (hasDpp)
        {
            text = "DPP:";
            // Centres the DPP label vertically in the DPP band, using the same formula as the
            // bandwidth labels.
            int y = (graphPadding+dppPadding+stringBounds.getBounds().height-padding)/2;
            drawText( g, text, 0, y, 0, true);
        }

        // Draw in the ports label
        text = AttributeKeys.PORTS_LABEL.format(false, new String[0]);
        drawText( g, text, 0, textHeight, 0, true);
    }

    /**
     * Fills columns start through end-1 with a horizontal gradient from one colour to the other,
     * one vertical line per pixel. The caller's colour is restored afterwards.
     */
    private static void paintGradient(Graphics g, int top, int bottom, int end, int start, Color from, Color to)
    {
        Color color = g.getColor();
        // An empty or reversed span draws nothing, which also avoids dividing by zero below.
        if (end <= start) return;
        double div1 = (end - start);

        double redEnd = (double)(to.getRed() - from.getRed()) / div1;
        double geEnd = (double)(to.getGreen() - from.getGreen()) / div1;
        double blueEnd = (double)(to.getBlue() - from.getBlue()) / div1;

        int i;
        for (i=0; i<div1; i++)
        {
            g.setColor(new Color((int)(from.getRed() + i*redEnd),
                                (int)(from.getGreen() + i*geEnd),
                                (int)(from.getBlue() + i*blueEnd)));
            g.drawLine(start + i, top, start + i, bottom);
        }

        g.setColor(color);
    }

    /**
     * Counts ports in the inclusive range that are not in m_licensedPorts. For example, ports 1 to
     * 4 with port 2 excluded gives 3.
     */
    private int countFreePorts(int minPort, int maxPort)
    {
        int count = 0;

        // Count the ports that are not excluded
        for (int port = minPort; port <= maxPort; port++)
        {
            if (!m_licensedPorts.contains(CheckBoxSlotSelectorWidget.boxInteger(port)))
                count++;
        }

        return count;
    }

    private long getAvailableBandwidth()
    {
        // Bandwidth left after the excluded ports
        int reservedPortCount = m_licensedPorts.size();
        long reservedBandwidth = context.getConverter().portsToBandwidth(reservedPortCount);
        // Takes the bandwidth of the excluded ports off the limit and never returns less than
        // zero. For example, a limit of 1000 with 200 converted for the excluded ports leaves 800.
        return Math.max(0, licensedLimit - reservedBandwidth);
    }

    /**
     * fitFont is called with reposition set to true, so it returns null before making any change.
     * The text is therefore drawn in whatever font is already set on g.
     */
    private void drawText(Graphics g, String text, int x, int y, int max, boolean reposition)
    {
        Font old_font = fitFont(g, text, max, true);
        try
        {
            g.drawChars(text.toCharArray(), 0, text.length(), x, y);
        }
        finally
        {
            restoreFont(g, old_font);
        }
    }

    private static void restoreFont(Graphics g, Font old_font)
    {
        if (old_font != null)
            g.setFont(old_font);
    }

    /**
     * Returns the font to restore, or null when the font on g was left unchanged.
     */
    private static Font fitFont(Graphics g, String text, int max, boolean reposition)
    {
        // get the width needed for the string at the selected size
        Rectangle bounds = g.getFontMetrics().getStringBounds(text, g).getBounds();

        // if there is no font change allowed
        if (reposition)
            return null;

        // a negative width switches to the bold font
        if (max < 0)
        {
            Font defaultFont = g.getFont();
            Font new_font = defaultFont.deriveFont(Font.BOLD);
            g.setFont(new_font);
            return defaultFont;
        }

        // if it is too wide
        if (bounds.width > max)
        {
            Font old_font = g.getFont();
            Font default_font = old_font;

            Font new_font;
            // The new size scales the current size by allowed width over needed width. For
            // example, 12 points with 60 allowed and 90 needed gives 8.
            float div = (float)(old_font.getSize()* max)/(float)bounds.width;

            // keep the font if it would not get smaller
            if (div >= default_font.getSize())
                return null;

            // Below one point the size is kept and only the bold style is applied.
            if (div < 1)
                new_font = default_font.deriveFont(Font.BOLD);
            else
                new_font = default_font.deriveFont(div);
            g.setFont(new_font);
            return old_font;
        }

        return null;
    }

    public final void setCircuits(List priorityList, List excludedList, CircuitBandwidth context, TimeInterval usage, boolean dppEnabled, long limit)
    {
        // The priority list is kept by reference, while the excluded ports are copied into the
        // sorted set.
        this.priorities = priorityList;
        this.usage = usage;
        this.licensedLimit = limit;

        // Update state
        m_licensedPorts.clear();
        m_licensedPorts.addAll(excludedList);

        this.context = context;

        // DPP is only shown when no priority is unset (-1)
        this.hasDpp = false;
        // A -1 boundary anywhere in the list turns the DPP band off, even when DPP is enabled.
        if (dppEnabled)
        {
            boolean q = true;
            Integer ps;
            Iterator pi;
            for (pi = priorities.iterator(); pi.hasNext(); )
            {
                ps = (Integer)pi.next();
                if (ps.intValue() == -1) q = false;
            }

            // Set flag if needed
            if (q) this.hasDpp = true;
        }

        // Base retval
        StringBuffer buffer = new StringBuffer();
        buffer.append( "<html>" );

        // initialize variables
        long available = getAvailableBandwidth();

        // Begin drawing the ports
        if (priorities.size() > 1)
        {
            // Builds one table row per level, showing its number, its port range and, with DPP,
            // its bandwidth.
            int previous = 0;
            buffer.append( "<table  >" );

            buffer.append("<tr><td><b>Priority</b></td><td><b>Ports</b></td>");

            if (this.hasDpp)
            {
                buffer.append(AttributeKeys.DPP_HEADER.format(false, new String[0]));
            }
            buffer.append("</tr>");

            long cumulative = 0;
            int last;
            for (int i = 0; i < priorities.size(); i++)
            {
                buffer.append("<tr>");
                last = ((Integer)priorities.get(i)).intValue();

                // Count the ports that carry bandwidth
                int k = countFreePorts(previous+1, last);

                // Draw number
                buffer.append("<td>");
                buffer.append(i+1);
                if (i == 0)
                    buffer.append(": High");
                else if (i+1 == priorities.size())
                    buffer.append(AttributeKeys.LOW_PRIORITY.format(false, new String[0]));
                else
                    buffer.append(":");
                buffer.append("</td><td>");

                // Draw port range
                if (previous+1 == last)
                    buffer.append(last);
                else
                {
                    buffer.append(previous+1);
                    buffer.append(AttributeKeys.PORT_RANGE_SEPARATOR.format(false, new String[0]) + " ");
                    buffer.append(last);
                }

                // And draw the Mbps
                if (this.hasDpp)
                {
                    buffer.append("</td><td>");
                    // amount is the full bandwidth of the level, and res is the licensed bandwidth
                    // still left before it. Example: 500 available, 400 already used and 300
                    // needed gives res 100, so appendBandwidth shows 100 up to 300 with the range
                    // note.
                    long amount = usage.fromSteps(k);
                    long res = amount;
                    if (licensedLimit >= 0)
                        res = Math.max(0, available - cumulative);
                    cumulative += amount;
                    appendBandwidth(buffer, amount, res);
                }
                buffer.append("</td>");

                buffer.append("</tr>");

                previous = last;
            }
            buffer.append("</table>");
        }
        else if (this.hasDpp && priorities.size() == 1)
        {
            buffer.append(AttributeKeys.DPP_BANDWIDTH.format(false, new String[0]) + " ");

            // Count the ports that carry bandwidth
            int k = countFreePorts(1, ((Integer)priorities.get(0)).intValue());

            // And draw the Mbps
            long amount = usage.fromSteps(k);
            long res = amount;
            // With a single level, the licensed share is the smaller of the available bandwidth
            // and the need, never below zero.
            if (licensedLimit >= 0)
                res = Math.max(0, Math.min(available, amount));
            appendBandwidth(buffer, amount, res);
        }
        else
        {
            // One level without DPP gives no tooltip, though a repaint is still requested.
            setToolTipText(null);
            repaint();
            return;
        }

        if (this.hasDpp)
        {
            buffer.append("<br><b>Legend:</b>");

            buffer.append("<table>");
            buffer.append("<tr>");
            buffer.append("<td bgcolor='#");
            appendColorHex(buffer, getProgressForeground());
            buffer.append("'>&nbsp;</td>");
            buffer.append("<td>");
            buffer.append("- DPP Ports");
            buffer.append("</td>");
            buffer.append("</tr>");

            buffer.append("<tr>");
            buffer.append("<td bgcolor='#");
            if (licensedLimit >= 0)
            {
                appendColorHex(buffer, UNLICENSED_COLOR);
                buffer.append("'>&nbsp;</td>");
                buffer.append("<td>");
                buffer.append("- Unlicensed DPP Ports");
                buffer.append("</td>");
                buffer.append("</tr>");
                buffer.append("<tr>");
                buffer.append("<td bgcolor='#");
            }
            // The legend row's bgcolor attribute and cell are still open here. The RESERVED_LEGEND
            // text is appended directly after the hex colour.
            appendColorHex(buffer, BACKGROUND_COLOR);
            buffer.append(AttributeKeys.RESERVED_LEGEND.format(false, new String[0]));
        }
        buffer.append("</html>");

        // Set the tooltip
        setToolTipText(buffer.toString());
        repaint();
    }

    /**
     * Writes each channel as two padded hex digits. For example, the background grey (220, 220,
     * 220) becomes dcdcdc.
     */
    private static void appendColorHex(StringBuffer buffer, Color color)
    {
        buffer.append(Strings.padLeft('0', Integer.toHexString(color.getRed()), 2));
        buffer.append(Strings.padLeft('0', Integer.toHexString(color.getGreen()), 2));
        buffer.append(Strings.padLeft('0', Integer.toHexString(color.getBlue()), 2));
    }

    /**
     * When the licensed share falls short of the total, it shows the licensed figure, plus the
     * total if their whole-unit values differ, followed by the matching limit note. Otherwise it
     * shows only the total.
     */
    private static void appendBandwidth(StringBuffer buffer, long total, long licensed)
    {
        if (licensed < total)
        {
            int i = CheckItemLabelWidget.toWholeUnits(licensed);
            int j = CheckItemLabelWidget.toWholeUnits(total);
            buffer.append( i );
            if (i != j)
            {
                buffer.append(AttributeKeys.BANDWIDTH_RANGE_SEPARATOR.format(false, new String[0]) + " ");
                buffer.append(j);
            }
            buffer.append(" ");
            buffer.append("Mbps");

            if (i != j)
            {
                buffer.append(AttributeKeys.LIMITED_RANGE_NOTE.format(false, new String[0]));
            }
            else
            {
                buffer.append(AttributeKeys.LIMITED_NOTE.format(false, new String[0]));
            }
        }
        else
        {
            buffer.append( CheckItemLabelWidget.toWholeUnits(total) );
            buffer.append(" ");
            buffer.append("Mbps");
        }
    }
}
