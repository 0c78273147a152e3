/*
 * Swing panel filled with a publisher's Color, with an optional triangular arrow at its left or
 * right edge. A ComponentBinder ties the publisher to a RefreshRunnable on this panel.
 * updateForeground turns the color into the foreground: grey without a valid value, faded when
 * disabled. Painting fills with the graphics color that Swing takes from that foreground.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel filled with a publisher's color, optionally with an arrow.
 */
public final class ArrowPanel extends JPanel {
   private final portal.ui.widgets.ComponentBinder repaintHelper = new portal.ui.widgets.ComponentBinder();
   private portal.publishers.Publisher valuePublisher;
   private JComponent[] children = new JComponent[0];
   private ArrowDirection arrowDirection = ArrowDirection.none;

   public ArrowPanel(portal.publishers.Publisher valuePublisher, String text) {
      this.valuePublisher =  valuePublisher;
      repaintHelper.bind(this.valuePublisher, this, new RefreshRunnable(this));
      this.setToolTipText(text);
   }

   /**
    * Overridden to update the foreground.
    */
   public final void setEnabled(boolean b) {
      super.setEnabled(b);

      // Recomputes the foreground so the full or faded color follows the new enabled state.
      updateForeground();
   }

   /**
    * Overridden to paint button colored arrow.
    */
   public final void paintComponent(Graphics graphics) {
      final Graphics2D g = (Graphics2D) graphics;
      // The layout covers the whole panel in a fresh rectangle that the edits below may change.
      final Rectangle area = new Rectangle(0, 0, getWidth(), getHeight());

      // With an arrow, the fill shrinks by 5 pixels top and bottom and by 7 on the right to make
      // room; on a 100x40 panel the area becomes y 5, height 30, width 93.
      if (arrowDirection!=ArrowDirection.none) {
         // exclude arrow from fill area
         area.y += 5;
         area.height -= 10;
         area.width -= 7;


         // render arrow
         final int direction=7;
         final Polygon c = new Polygon();
         // Right-pointing by default: in that example the base is at x 93 and the tip at x 100.
         // The left case puts the tip at 0 and the base at 7, and moves the fill to start at 7.
         int x1 = area.x + area.width + direction;
         int x2 = area.x + area.width;

         if(arrowDirection==ArrowDirection.pointLeft) {
            x1 = area.x;
            x2 = area.x +direction;
            area.x+=direction;
         }
         final int y = area.y + area.height / 2;
         int widt=4;
         // The base spans 5 pixels either side of the middle, so with y 20 its ends are at 15 and
         // 25 and the tip is at 20.
         c.addPoint(x2, y - widt - 1);
         c.addPoint(x2, y + widt + 1);
         c.addPoint(x1, y);
         g.fill(c);
      }

      // fill
      g.fill(area);

      // dispatch to children
      final JComponent[] components = children;

      for (int i = 0, s = components.length; i < s; ++i) {
         // Each child set through setChildren is asked to repaint whenever this panel paints.
         components[i].repaint();
      }

   }

   /**
    * Set the color
    */
   private void updateForeground() {
      if (repaintHelper.allValid()) {

         if (this.isEnabled()) {
            setForeground(
                  ((Color) valuePublisher.getPortable()));
         } else {
            final Color color = (Color) valuePublisher.getPortable();
            // Disabled colors are one quarter publisher color and three quarters background, so
            // red 200 on a red 255 background gives 241.
            final float ratio = 0.25F;
            final Color background = this.getBackground();
            final Color ccc = new Color(
                  Math.round(color.getRed() * ratio + background.getRed()
                                             * (1.0F - ratio)),
                  Math.round(color.getGreen() * ratio
                             + background.getGreen() * (1.0F - ratio)),
                  Math.round(color.getBlue() * ratio + background.getBlue()
                                                       * (1.0F - ratio)));
            setForeground(ccc);
         }
      } else {
         // Grey is used until every publisher bound to the helper has a valid value.
         setForeground(Color.GRAY);
      }
   }

   /**
    * Set children to dispatch to.
    */
   public final void setChildren(JComponent... children) {
      this.children = children;
   }

   /**
    * Set the arrow direction.
    */
   public final void setArrowDirection(ArrowDirection direction) {
      this.arrowDirection=direction;
   }

   /**
    * Static hook that recomputes the given panel's foreground from outside the class.
    */
   static void access$700(ArrowPanel panel) {
      panel.updateForeground();
   }

}
