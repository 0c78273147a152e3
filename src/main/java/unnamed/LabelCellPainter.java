/*
 * Paints a fixed text label as a ComponentView: the background is filled with the shadow colour
 * and the text is drawn in gray, centred horizontally on the bottom edge. The source, scale, range
 * and selection setters do nothing, start and end read as 0, and no callout label is made. Its
 * size is measured from the owning panel's font.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

final class LabelCellPainter implements wmt.common.components.ComponentView {
   private final String label;
   private final wmt.common.components.LayeredPaintPanel panel;

   public LabelCellPainter(String label, wmt.common.components.LayeredPaintPanel panel) {
      this.label = label;
      this.panel = panel;
   }

   public final void setSource(RowWindow source) {
   }

   public final void setScale(wmt.common.gui.utilities.LinearScale scale) {
   }

   public final void setStart(double value) {
   }

   public final void setEnd(double value) {
   }

   public final double getStart() {
      return 0.0D;
   }

   public final double getEnd() {
      return 0.0D;
   }

   public final CallOutLabel createLabel(Dimension size) {
      return null;
   }

   public final void setSelectedIndex(int index) {
   }

   public final void paintBackground(Graphics2D graphics, Dimension size) {
      graphics.setColor(TitledHeaderLabel.SHADOW_COLOR);
      graphics.fillRect(0, 0, size.width, size.height);
   }

   public final void paintForeground(Graphics2D graphics, Dimension size) {
   }

   public final void paintOverlay(Graphics2D graphics, Dimension size) {
      FontMetrics metrics = graphics.getFontMetrics();
      graphics.setColor(TitledHeaderLabel.GRAY_TEXT);
      // For a width of 100 and a string width of 40, x is (100 - 40) / 2 = 30; the baseline sits
      // one pixel above the bottom.
      graphics.drawString(this.label, (size.width - metrics.stringWidth(this.label)) / 2, size.height - 1);
   }

   public final Dimension getPreferredSize() {
      FontMetrics metrics = this.panel.getFontMetrics(this.panel.getFont());
      // Width is the exact string width with no padding; height is 2 plus 65% of the ascent,
      // rounded, so an ascent of 12 gives 2 + round(7.8) = 10.
      return new Dimension(metrics.stringWidth(this.label), 2 + Math.round(0.65F * (float)metrics.getAscent()));
   }

   public final Dimension getMinimumSize() {
      // The minimum size is the same measured size as the preferred one.
      return this.getPreferredSize();
   }
}
