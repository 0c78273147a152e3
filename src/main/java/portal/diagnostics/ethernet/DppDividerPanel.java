/*
 * Draws a divider after an icon: the text DPP in gray, centred 20 pixels past the icon's right
 * edge, with a line on each side, the second running to the panel's right edge.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class DppDividerPanel extends JPanel {
    private JLabel label;

	public DppDividerPanel() {
        super(new BorderLayout());
		setOpaque(false);

		label = new JLabel(ModuleType.RAC.getIcon3());
		label.setOpaque(false);
		add(label, BorderLayout.WEST);
	}

	public void paint(Graphics g) {
		super.paint(g);

		int middle = label.getY() + label.getHeight()/2;
		int start = label.getX() + label.getWidth();

		g.setFont(PortalLookAndFeel.getLabelFont());

		FontMetrics fontMetrics = g.getFontMetrics();

		Rectangle bounds = fontMetrics.getStringBounds("DPP", g).getBounds();
		// Example: with a text width of 24 the text starts at start + 8, so its centre sits 20
		// pixels right of the icon; height/3 below the middle puts the baseline near the vertical
		// centre.
		int textStart = start + 20 - bounds.width / 2;

		g.setColor(Color.gray);
		g.drawString("DPP", textStart, middle + bounds.height/3);

		g.drawLine(start, middle, textStart - 1, middle);
		g.drawLine(textStart + bounds.width + 1, middle, getWidth(), middle);
	}
    
    public Dimension getPreferredSize()
    {
        Dimension d = label.getPreferredSize();
        // Leaves 40 pixels beside the icon for the text and keeps at least 15 pixels of height.
        return new Dimension(d.width + 40, Math.max(d.height,15));
    }
    
    public Dimension getMinimumSize()
    {
        Dimension d = label.getPreferredSize();
        return new Dimension(d.width + 40, Math.max(d.height,15));
    }
}
