/*
 * Paints a 14 by 10 rounded swatch in the owning widget's colour, read on every paint.
 */
package portal.ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

final class RoundedIcon implements Icon
  {
   private ColorLabelWidget owner;

   RoundedIcon(ColorLabelWidget owner)
    {
     this.owner = owner;
    }

   public final void paintIcon(Component component, Graphics graphics, int x,
     int y)
    {
     Graphics2D g2;
     g2 = (Graphics2D)graphics;
     g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
       RenderingHints.VALUE_ANTIALIAS_ON);
     g2.setColor(owner.color);
     // Fill and inner outline are inset by one pixel so the grey outer outline drawn last frames
     // them.
     g2.fillRoundRect(x + 1, y + 1, getIconWidth() - 1,
       getIconHeight() - 1, 4, 4);
     // A brighter copy of the same colour traces the inner edge.
     g2.setColor(owner.color.brighter());
     g2.drawRoundRect(x + 1, y + 1, getIconWidth() - 2,
       getIconHeight() - 2, 4, 4);
     g2.setColor(Color.GRAY);
     g2.drawRoundRect(x, y, getIconWidth() - 1, getIconHeight() - 1, 4, 4);
     // Antialiasing is reset to the default rather than to whatever the Graphics held before.
     g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
       RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

   public final int getIconWidth()
    {
     return 14;
    }

   public final int getIconHeight()
    {
     return 10;
    }
  }
