package unnamed;

final class PanelRefreshTask implements Runnable {
	private AlarmHistoryPanel owner;

	PanelRefreshTask(AlarmHistoryPanel owner) {
		this.owner = owner;
	}

	/**
	 * Delegates to the panel's static refresh; suited for posting to a thread or event queue.
	 */
	public final void run() {
		AlarmHistoryPanel.refreshPanel(owner);
	}
}
