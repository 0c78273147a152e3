/*
 * Paints a time ruler behind a chart. It draws vertical grid lines at the rows whose calendar
 * matches a calendar rule, and can add date labels to them. When a formatter is given, it also
 * draws two value labels with small markers at the top and bottom edges. setScale and setSource
 * must be called before painting: paintBackground uses the scale to find the rows inside the clip,
 * reads each row's calendar through the provider, and steps to coarser rules until ticks are at
 * least 50 pixels apart. Foreground and overlay painting draw nothing, and getStart and getEnd
 * always return zero.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Calendar;

import wmt.common.components.ComponentView;
import wmt.common.gui.utilities.LinearScale;
import wmt.common.gui.utilities.PortalLookAndFeel;

/** Renderer that draws date or time ruler. */
public final class TimeRulerRenderer implements ComponentView
{
    
    /**
     * minimumLabelGap is how many pixels past the visible start of the scale a date label must be
     * before it is drawn.
     */
    public TimeRulerRenderer(ExecutionPolicy chopTable, boolean drawLabels, int minimumLabelGap,
                        ScaledFormatter timeFormatProvider, CalendarProvider chartDataSource)
    {
        calendarRule = chopTable;
        showLabels = drawLabels;
        labelSpacing = minimumLabelGap;
        timeModel = timeFormatProvider;
        calendarSource = chartDataSource;
    }

    public final void paintBackground(Graphics2D g, Dimension offsetRenderer)
    {
        // With no span on the scale, nothing is painted at all, including the value labels.
        if(!scale.hasSpan())
            return;
        if(range != null)
        {
            Rectangle clipBounds = g.getClipBounds();
            // The rows painted run from one row before the clip's left edge to two rows after its
            // right edge, clamped to 0..size-1. Example: left edge at row 10, right edge at row
            // 20, 15 rows gives rows 9..14.
            int rangeIndex = Math.max(0, scale.pixelToFloorValue(clipBounds.x) - 1);
            int rangeEnd = Math.min(range.size() - 1, scale.pixelToFloorValue(clipBounds.x + clipBounds.width) + 2);
            if(rangeIndex <= rangeEnd)
            {
                g.setFont(PortalLookAndFeel.getDialogPlain9());
                int rowBaseline = g.getFontMetrics().getAscent();
                int lineHeight = g.getFontMetrics().getHeight();
                int entryCount = rangeEnd - rangeIndex;
                int bestGap = 0;
                ExecutionPolicy currentRow;
                // At least two rows are needed to measure the time between rows; otherwise the
                // base rule is used as is.
                if(range.size() >= 2)
                {
                    // Step to coarser rules until ticks are at least 50 pixels apart
                    ExecutionPolicy policy = calendarRule;
                    int rows;
                    do
                    {
                        // The row spacing is taken from rows 0 and 1. Example: rows 60 000 ms
                        // apart and a rule interval of 3 600 000 ms give 60 rows per tick; at a
                        // scale of 0.5 that is a gap of 30 pixels, under 50, so a coarser rule is
                        // tried.
                        long millisDelta = calendarAt(1).getTimeInMillis() - calendarAt(0).getTimeInMillis();
                        rows = millisDelta != 0L ? (int)(policy.getIntervalMillis() / millisDelta) : 0;
                        // A zero time delta gives a gap of 0, so the loop coarsens as far as it
                        // can. A rows value of Integer.MAX_VALUE counts as an unbounded gap and
                        // ends the loop.
                        bestGap = rows != 0x7fffffff ? java.lang.Math.round((float)rows * scale.getScale()) : 0x7fffffff;
                        // The loop stops once the gap reaches 50 or no coarser rule exists, so the
                        // coarsest rule is used when none is wide enough.
                        if(bestGap < 50 && policy.getCoarser() != null)
                        {
                            policy = policy.getCoarser();
                            continue;
                        }
                        break;
                    } while(true);
                    currentRow = policy;
                } else
                {
                    currentRow = calendarRule;
                } 
                ExecutionPolicy pinnedRow = currentRow;
                // The secondary rule may be null. When present, it adds its own lines and a second
                // line of labels.
                ExecutionPolicy auxRow = currentRow.getSecondary();
                // The calendar fetched for row 0 is reused for every row, with its time
                // overwritten from each row's calendar.
                Calendar time = calendarAt(0);
                for(int i = rangeIndex; i <= rangeEnd; i++)
                {
                    time.setTime(calendarAt(i).getTime());
                    // Rows that match neither rule get no line.
                    if(!pinnedRow.matches(time) && (auxRow == null || !auxRow.matches(time)))
                        continue;
                    int x = scale.toPixel((float) i);
                    // When both rules match a row, the secondary rule's color wins.
                    if(auxRow != null && (auxRow.matches(time)))
                        g.setColor(auxRow.getColor());
                    else
                        g.setColor(pinnedRow.getColor());
                    // Antialiasing is turned off so the one-pixel grid lines stay sharp.
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                    g.drawLine(x, 0, x, offsetRenderer.height);
                    // Example: with a spacing of 40 and value 0 at pixel -100, labels start at x ≥
                    // 40, so nothing crowds the left edge.
                    if(showLabels && x >= java.lang.Math.max(0, scale.toPixel(0.0F)) + labelSpacing)
                    {
                        g.setColor(gridColor);
                        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
                        // The primary label uses the first text line; the secondary label sits one
                        // font height lower.
                        if(pinnedRow.matches(time))
                            g.drawString(pinnedRow.format(time), x + 2, rowBaseline);
                        if(auxRow != null && auxRow.matches(time))
                            g.drawString(auxRow.format(time), x + 2, rowBaseline + lineHeight);
                    }
                }

                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            }
        }
        if(timeModel != null)
        {
            g.setFont(PortalLookAndFeel.getDialogPlain9());
            // Example: a font ascent of 10 gives labelAscent 7 (6.5 rounded), labelHalfHeight 3
            // and labelOffset 7. These values are recomputed on every paint.
            labelAscent = java.lang.Math.round((float)g.getFontMetrics().getAscent() * 0.65F);
            labelHalfHeight = labelAscent / 2;
            labelOffset = labelHalfHeight + 4;
            // The top label needs a height of at least twice labelAscent (14 in the example
            // above), and the bottom label needs at least three times it (21).
            if(offsetRenderer.height >= labelAscent << 1)
            {
                byte labelStartX = 0;
                int labelBaseline = labelAscent + 1;
                g.setColor(labelColor);
                // The top edge shows the value set by setEnd, and the bottom edge shows the value
                // set by setStart.
                g.drawString(timeModel.formatWithUnit(bottomLabelPosition), labelStartX + labelOffset, labelBaseline);
                g.setColor(shadowColor);
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                int labelMidlineY = (labelBaseline - labelAscent) + labelHalfHeight;
                // The marker is an antialiased diagonal from the top-left corner down to the
                // midline, followed by a sharp horizontal line that ends 2 pixels before the text.
                g.drawLine(labelStartX, labelBaseline - labelAscent, labelStartX + labelHalfHeight, labelMidlineY);
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                g.drawLine((labelStartX + labelHalfHeight) + 1, labelMidlineY, (labelStartX + labelOffset) - 2, labelMidlineY);
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
                if(offsetRenderer.height >= labelAscent * 3)
                {
                    labelStartX = 0;
                    // The bottom label's baseline sits 2 pixels above the bottom edge, and its
                    // marker is mirrored, rising from the baseline to the midline.
                    labelBaseline = offsetRenderer.height - 2;
                    g.setColor(labelColor);
                    g.drawString(timeModel.formatWithUnit(topLabelPosition), labelStartX + labelOffset, labelBaseline);
                    g.setColor(shadowColor);
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    labelMidlineY = labelBaseline - labelHalfHeight;
                    g.drawLine(labelStartX, labelBaseline, labelStartX + labelHalfHeight, labelMidlineY);
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                    g.drawLine((labelStartX + labelHalfHeight) + 1, labelMidlineY, (labelStartX + labelOffset) - 2, labelMidlineY);
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
                }
            }
        }
    }

    /**
     * Row calendars come from the provider for the current row window, so setSource must have been
     * called first.
     */
    private Calendar calendarAt(int i)
    {
        return calendarSource.getCalendar(range, i);
    }

    public final void paintForeground(Graphics2D g2, Dimension d)
    {
    }

    public final void paintOverlay(Graphics2D g2, Dimension d)
    {
    }

    public final void setScale(LinearScale scale)
    {
        this.scale = scale;
    }

    public final void setStart(double y)
    {
        topLabelPosition = y;
    }

    public final void setEnd(double y)
    {
        bottomLabelPosition = y;
    }

    public final double getStart()
    {
        return 0.0D;
    }

    public final double getEnd()
    {
        return 0.0D;
    }

    public final CallOutLabel createLabel(Dimension viewport)
    {
        return null;
    }

    public final void setSelectedIndex(int viewportX)
    {
    }

    public final void setSource(RowWindow rowIterator)
    {
        this.range = rowIterator;
    }

    /**
     * The ruler is 12 pixels high when labels are shown and zero otherwise; its width is left to
     * the layout.
     */
    public final Dimension getMinimumSize()
    {
        return new Dimension(0, showLabels ? 12 : 0);
    }

    public final Dimension getPreferredSize()
    {
        return new Dimension(0, showLabels ? 12 : 0);
    }

    /**
     * Translucent black (alpha 0x40), used for the value-label markers.
     */
    private static final Color shadowColor = new Color(0x40000000, true);
    /**
     * Translucent black (alpha 0x80), used for the value-label text.
     */
    private static final Color labelColor = new Color(0x80000000, true);
    /**
     * Translucent black (alpha 0x60), used for the date-label text of the grid.
     */
    private static final Color gridColor = new Color(0x60000000, true);
    private final ScaledFormatter timeModel;
    private final CalendarProvider calendarSource;
    private LinearScale scale;
    /**
     * Set by setStart and drawn at the bottom edge.
     */
    private double topLabelPosition;
    /**
     * Set by setEnd and drawn at the top edge.
     */
    private double bottomLabelPosition;
    private int labelAscent;
    private int labelHalfHeight;
    private int labelOffset;
    private final ExecutionPolicy calendarRule;
    private RowWindow range;
    private final boolean showLabels;
    private final int labelSpacing;

}
