package unnamed;

import wmt.common.framework.RefreshListener;

final class RefreshAdapter implements RefreshListener
	{
		private SensorPanel panel;

		RefreshAdapter(final SensorPanel panel)
			{
				this.panel = panel;
			}

		/**
		 * Any refresh clears the panel.
		 */
		public final void refresh()
			{
				panel.clear2();
			}
	}
