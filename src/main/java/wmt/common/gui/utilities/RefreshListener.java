package wmt.common.gui.utilities;

import unnamed.Callback2;

final class RefreshListener implements Callback2 {
	private SeparatorPanel panel;

	RefreshListener(SeparatorPanel panel) { this.panel = panel; }
		 
	/**
	 * Restores the panel's selection on each callback.
	 */
	public final void onCallback() { panel.restoreSelection(); }
}
