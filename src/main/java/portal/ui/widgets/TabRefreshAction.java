/*
 * Notification callback that has TabSwitcher.refreshTabs refresh the owner's tabs on each invoke.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class TabRefreshAction
	implements Notifiable
{
	private TabSwitcher switcher;


	TabRefreshAction(TabSwitcher owner)
	{
		this.switcher = owner;
	}


	public final void invoke()
	{
		TabSwitcher.refreshTabs(switcher);
	}
}
