/*
 * A Notifiable that rebuilds the channel panel's rows only when the DEFAULT_MODE setting differs
 * from the mode the panel currently holds.
 */
package unnamed;

import wmt.common.app.AppSettings;

final class DefaultModeRefresher implements Notifiable 
{
	private boolean flag;
	private ChannelPanel channel;

	DefaultModeRefresher(ChannelPanel channelPanel, boolean showButtons)
	{
		channel = channelPanel;
		flag = showButtons;
	}

	public final void notifyChanged()
	{
		// Notifications that leave the setting unchanged do nothing; the stored flag is passed
		// through to refreshRows.
		if(AppSettings.isEnabled(ChannelPanel.DEFAULT_MODE) != channel.mode)
			ChannelPanel.refreshRows(channel, flag);
	}
}
