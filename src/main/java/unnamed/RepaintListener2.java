package unnamed;

/**
 * Repaints only the grid panel of the owner.
 */
final class RepaintListener2 implements Callback2
	{
        private ColumnLayoutPanel panel;

        RepaintListener2(final ColumnLayoutPanel panel)
            {
                this.panel = panel;
            }

        public final void invoke()
            {
                panel.gridPanel.repaint();
            }
	}
