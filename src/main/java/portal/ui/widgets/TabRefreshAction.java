package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Re-applies the switcher's selection when invoked.
 */
final class TabRefreshAction
	implements Callback2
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
