package portal.diagnostics.ethernet;

import unnamed.Callback2;

final class TooltipRefresher implements Callback2
{
	private RwprStatusPanel owner;

	TooltipRefresher(RwprStatusPanel panel)
	{
		owner = panel;
	}

	/**
	 * Takes the tooltip text from the owner's current state each time this is called.
	 */
	public void call()
	{
		owner.panel.setToolTipText(RwprStatusPanel.buildTooltipText(owner));
	}
}
