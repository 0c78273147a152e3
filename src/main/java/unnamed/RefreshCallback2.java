package unnamed;

final class RefreshCallback2 implements Callback2 {
	private ModeSelectionPanel panel;

	RefreshCallback2(ModeSelectionPanel panel) {
		this.panel = panel;
	}
	/**
	 * Each refresh recalculates which parts of the panel are visible.
	 */
	public void onRefresh() {
		this.panel.updateVisibility();
	}
}
