/*
 * A Metal tooltip UI whose paint sets the foreground color and hands drawing to ToolTipSupport
 * instead of the Metal painting.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalToolTipUI;

final class TooltipUi extends MetalToolTipUI {
    public final void paint(final Graphics graphics, final JComponent component) {
        graphics.setColor(component.getForeground());
        ToolTipSupport.access$1100(graphics, component);
    }
}
