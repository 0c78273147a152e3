package unnamed;

/**
 * Runnable that refreshes the alarms table of one panel.
 */
final class DeferredRefresh implements Runnable
{
	private AlarmHistoryPanel panel;

	DeferredRefresh(AlarmHistoryPanel alarmPanel)
	{
		panel = alarmPanel;
	}

	public final void run()
	{
		panel.refreshAlarmsTable();
	}
}
