package unnamed;

/**
 * Runnable that calls AlarmHistoryPanel.scheduleRefresh for one panel.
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
		AlarmHistoryPanel.scheduleRefresh(panel);
	}
}
