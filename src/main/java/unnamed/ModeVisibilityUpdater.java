/*
 * Asks the panel to recompute its visibility on each refresh.
 */
package unnamed;

final class ModeVisibilityUpdater implements Notifiable {
	private ModeSelectionPanel panel;

	ModeVisibilityUpdater(ModeSelectionPanel panel) {
		this.panel = panel;
	}
	public void onRefresh() {
		this.panel.updateVisibility();
	}
}
