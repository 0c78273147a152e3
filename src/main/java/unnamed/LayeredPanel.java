/*
 * Container for a column layout panel that paints, in order, its background, the owner's grid
 * layers, the owner's trace renderer and then its child components.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

final class LayeredPanel extends Container2
	{
        private ColumnLayoutPanel owner;

        LayeredPanel(final ColumnLayoutPanel panel, final LayoutManager manager)
            {
                super(manager);
                owner = panel;
            }

        public final void doLayout()
            {
                super.doLayout();
                repaint();
            }

        public final void paint(final Graphics graphics)
            {
                graphics.setColor(getBackground());
                graphics.fillRect(0, 0, getWidth(), getHeight());
                // Layers are painted from the last index down to the first, so the layer at index
                // 0 ends up on top.
                for (int index = owner.layers.size() - 1; index >= 0; index--)
                    ((GridPainter)owner.layers.get(index)).paintGrid((Graphics2D)graphics);
                // The renderer is optional; with none set only the grid and the children are
                // drawn.
                if (owner.renderer != null)
                    {
                        final TracePainter renderer = owner.renderer;
                        final Graphics2D g2D = (Graphics2D)graphics;
                        this.getLocation();
                        this.isEnabled();
                        renderer.paint(g2D);
                    }
                // Children come last, so they are drawn over the grid and the trace.
                this.paintChildren(graphics);
            }
	}
