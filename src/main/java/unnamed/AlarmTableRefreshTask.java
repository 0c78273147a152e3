package unnamed;

final class AlarmTableRefreshTask implements Runnable {
	private AlarmHistoryPanel owner;

	AlarmTableRefreshTask(AlarmHistoryPanel owner) {
		this.owner = owner;
	}

	/**
	 * Delegates to the panel's table refresh; suited for posting to a thread or event queue.
	 */
	public final void run() {
		owner.refreshAlarmsTable();
	}
}
