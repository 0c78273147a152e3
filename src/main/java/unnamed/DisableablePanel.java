/*
 * JPanel that paints only its border while disabled, so its background and children stay hidden
 * until it is enabled again.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class DisableablePanel
extends JPanel {
    public DisableablePanel(LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.isEnabled()) {
            super.paint(graphics);
        } else {
            this.paintBorder(graphics);
        }
    }
}
