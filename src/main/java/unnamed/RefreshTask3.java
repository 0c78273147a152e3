package unnamed;

final class RefreshTask3 implements Runnable {
	private AlarmHistoryPanel owner;

	RefreshTask3(AlarmHistoryPanel owner) {
		this.owner = owner;
	}

	/**
	 * Delegates to the panel's table refresh; suited for posting to a thread or event queue.
	 */
	public final void run() {
		owner.refreshAlarmsTable();
	}
}
