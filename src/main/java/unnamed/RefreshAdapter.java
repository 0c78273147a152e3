package unnamed;

import wmt.common.framework.Refreshable;

final class RefreshAdapter implements Refreshable
	{
		private SensorPanel panel;

		RefreshAdapter(final SensorPanel panel)
			{
				this.panel = panel;
			}

		/**
		 * Any indicator state change redraws the chart.
		 */
		public final void refresh()
			{
				panel.updateChart();
			}
	}
