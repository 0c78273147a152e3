package portal.ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Icon that paints a rounded-rectangle with rounded border.
 */
final class RoundedSwatchIcon implements Icon {
  /**
   * Boolean widget.
   */
  private BooleanWidget widget;

  /**
   * Constructor.
   *
   * @param w boolean widget.
   */
  RoundedSwatchIcon(BooleanWidget w) {
    this.widget = w;
  }

  /**
   * Paint icon.
   *
   * @param c component.
   * @param g graphics.
   * @param x x-coordinate.
   * @param y y-coordinate.
   */
  @Override public void paintIcon(Component c, Graphics g, int x, int y) {
    // Fill, inner highlight and outer grey border are drawn with antialiasing on. The hint is then
    // restored to default so other painting on the shared Graphics is not affected.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setColor(this.widget.color);
    // The fill starts one pixel inside the outer border; the brighter outline is one pixel
    // smaller, so it fits inside the grey 14x10 frame.
    g2d.fillRoundRect(x + 1, y + 1, getIconWidth() - 1, getIconHeight() - 1, 4, 4);
    g2d.setColor(this.widget.color.brighter());
    g2d.drawRoundRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2, 4, 4);
    g2d.setColor(Color.GRAY);
    g2d.drawRoundRect(x, y, getIconWidth() - 1, getIconHeight() - 1, 4, 4);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
  }

  /**
   * Icon's width.
   *
   * @return icon width.
   */
  @Override public int getIconWidth() {
    // These sizes must match the offsets used in paintIcon.
    return 14;
  }

  /**
   * ICon's height.
   *
   * @return icon height.
   */
  @Override public int getIconHeight() {
    return 10;
  }
}
