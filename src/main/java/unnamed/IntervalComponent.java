package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.components.ComponentView;
import wmt.common.gui.utilities.LinearScale;

/**
 * IntervalComponent provides a visual indication of an interval for a range
 * of X values. The component provided outlines and fills a rectangle
 * corresponding to an interval range of X values.
 *
 */
public final class IntervalComponent implements ComponentView
{
  private LinearScale scale;
  private final Color fillColor;
  private final Color strokeColor;
  private final List listeners = new ArrayList();
  private Interval interval = Interval.EMPTY;
  private boolean visible = true;

  /**
   * Constructs a new instance with the given colors.
   *
   * @param f color of fill
   * @param s color of surrounding stroke rectangle
   */
  public IntervalComponent(final Color f, final Color s)
  {
    this.fillColor = f;
    this.strokeColor = s;
  }

  /**
   * Sets the displayed interval.
   *
   * @param i interval to display
   */
  public final void setInterval(final Interval i)
  {
    // With neither color set nothing is drawn. The interval is then ignored and listeners are not
    // called.
    if (fillColor == null
        && strokeColor == null)
    {
      return;
    }
    // Listeners are notified only on an actual change.
    if (!i.equals(interval))
    {
      this.interval = i;
      for (Iterator it = this.listeners.iterator(); it.hasNext();)
      {
        ((Handler)it.next()).handle(interval);
      }
    }
  }

  public final void paintBackground(final Graphics2D g, final Dimension size)
  {
    // setScale must be called before painting, or this throws NullPointerException.
    if (visible
        && scale.hasSpan()
        && interval.isNonEmpty())
    {
      final int x0 = scale.toPixel((float)interval.getStart());
      final int x1 = scale.toPixel((float)interval.getEnd());
      if (fillColor != null)
      {
        g.setColor(fillColor);
        // Width x1 - x0 assumes the interval end lies at or after its start.
        g.fillRect(x0, 0, x1 - x0, size.height);
      }
      if (strokeColor != null)
      {
        g.setColor(strokeColor);
        g.setStroke(new BasicStroke(2.0f));
        // Height minus one keeps the bottom edge of the stroke inside the component.
        g.drawRect(x0, 0, x1 - x0, size.height - 1);
        final int mid = size.height / 2;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);
        final int maxHt = 9;
        final int minHt = 5;
        // Arrow height is a thirtieth of the height, clamped to 5..9. For example, height 210
        // gives 7 with width round(4.66) = 5, and height 300 gives 9.
        final int arrowHt = Math.min(maxHt,
                                     Math.max(minHt, size.height / 30));
        final int arrowWt = Math.round(0.666f * arrowHt); // about two-thirds
        // The negative delta makes the left arrow point outward, away from the interval.
        drawArrow(g, x0, mid, -arrowHt, arrowWt);
        drawArrow(g, x1, mid, arrowHt, arrowWt);
        // Restores the hint and stroke, so later painters start from the defaults.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g.setStroke(new BasicStroke());
      }
    }
  }

  private static void drawArrow(final Graphics2D g,
                                final int x,
                                final int y,
                                final int deltaX,
                                final int deltaY)
  {
    final Polygon p = new Polygon(new int[] {x, x + deltaX, x },
                                  new int[] {y - deltaY, y, y + deltaY },
                                  3);
    g.fill(p);
  }

  public final Interval getInterval()
  {
    return interval;
  }

  public final void addListener(final Handler l)
  {
    this.listeners.add(l);
  }

  public final void setSource(final RowWindow data)
  {
    // not used
  }

  public final void paintOverlay(final Graphics2D g, final Dimension size)
  {
    // do nothing for overlay
  }

  public final void setSelectedIndex(final int level)
  {
    // do nothing for level
  }

  /**
   * Minimum and maximum always report 0.
   */
  public final double getStart()
  {
    return 0;
  }

  public final double getEnd()
  {
    return 0;
  }

  public final void setStart(final double minimum)
  {
    // not used
  }

  public final void setEnd(final double maximum)
  {
    // not used
  }

  public final void setScale(final LinearScale s)
  {
    this.scale = s;
  }

  public final Dimension getPreferredSize()
  {
    return new Dimension();
  }

  public final Dimension getMinimumSize()
  {
    return new Dimension();
  }

  public final CallOutLabel createLabel(final Dimension size)
  {
    return null;
  }

  public final void paintForeground(final Graphics2D g, final Dimension size)
  {
    // no labels
  }

  /**
   * Controls the painting of this instance. This <b>does not</b> alter its
   * range of x-values.
   *
   * @param b if painting should occur
   */
  public final void setPainting(final boolean b)
  {
    this.visible = b;
  }

}
