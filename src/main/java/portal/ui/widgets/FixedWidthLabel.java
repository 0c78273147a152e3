/*
 * Reports a fixed width, held in a field set to 190, for both preferred and minimum size, while
 * keeping the height from the normal preferred size.
 */
package portal.ui.widgets;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label whose preferred and minimum widths are fixed at 190 pixels.
 */
final class FixedWidthLabel extends JLabel
  {
   private final int width;

   public FixedWidthLabel(CircuitStatusPanel statusPanel, int width)
   {
      this.width = 190;
   }

   public final Dimension getPreferredSize()
   {
      Dimension dimension;
      dimension = super.getPreferredSize();
      return new Dimension(width, (int) dimension.getHeight());
   }

   public final Dimension getMinimumSize()
   {
      Dimension dimension;
      // Built from the preferred size too, so the minimum height matches the preferred height.
      dimension = super.getPreferredSize();
      return new Dimension(width, (int) dimension.getHeight());
   }
}
