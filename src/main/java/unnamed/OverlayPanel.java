/*
 * Panel that draws a list of vertical labels on top of its normal painting. Renderers are added
 * with addRenderer and painted in the order added, each given the panel's current width.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class OverlayPanel extends JPanel
	{
		private List blob;

        public OverlayPanel()
            {
                blob = new ArrayList();
                setFont(PortalLookAndFeel.getDefaultFont());
                // Preferred width is one line height of the default font, and preferred height 0
                // leaves the height to the layout.
                setPreferredSize(new Dimension(getFontMetrics(getFont()).getHeight(), 0));
                setBackground(Color.WHITE);
            }

        public final void addRenderer(final VerticalLabel renderer)
            {
                blob.add(renderer);
            }

        public final void paint(final Graphics g)
            {
                // The normal JPanel painting runs before the labels, so the labels draw over it.
                super.paint(g);
                final Iterator itr = blob.iterator();
                while (itr.hasNext())
                    {
                    	final VerticalLabel ql = (VerticalLabel)itr.next();
                        ql.paint((Graphics2D)g, getWidth());
                    }
            }
	}
