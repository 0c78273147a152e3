/*
 * On each callback, delegates to the separator panel to restore its selection.
 */
package wmt.common.gui.utilities;

import unnamed.Notifiable;

final class RefreshListener implements Notifiable {
	private SeparatorPanel panel;

	RefreshListener(SeparatorPanel panel) { this.panel = panel; }
		 
	public final void onCallback() { panel.restoreSelection(); }
}
