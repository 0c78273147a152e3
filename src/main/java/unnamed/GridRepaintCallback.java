/*
 * Notification callback that repaints the grid panel of its column layout panel.
 */
package unnamed;

final class GridRepaintCallback implements Notifiable
	{
        private ColumnLayoutPanel panel;

        GridRepaintCallback(final ColumnLayoutPanel panel)
            {
                this.panel = panel;
            }

        public final void invoke()
            {
                panel.gridPanel.repaint();
            }
	}
