/*
 * Notification callback that makes its column layout panel rebuild.
 */
package unnamed;

final class RebuildCallback implements Notifiable
	{
        private ColumnLayoutPanel panel;

        RebuildCallback(final ColumnLayoutPanel panel)
            {

                this.panel = panel;
            }

        public final void invoke()
            {
                panel.rebuild();
            }
	}
