package unnamed;

import wmt.common.app.AppSettings;

final class DefaultModeRefresher implements Callback2 
{
	private boolean flag;
	private ChannelPanel channel;

	DefaultModeRefresher(ChannelPanel chpan, boolean flg)
	{
		channel = chpan;
		flag = flg;
	}

	/**
	 * Refreshes only when the current default-mode flag differs from the panel's recorded mode.
	 */
	public final void notifyChanged()
	{
		if(AppSettings.isEnabled(ChannelPanel.DEFAULT_MODE) != channel.mode)
			ChannelPanel.refreshRows(channel, flag);
	}
}
