/*
 * On each notification sets the owner's panel tooltip to the text RwprStatusPanel builds for that
 * owner.
 */
package portal.diagnostics.ethernet;

import unnamed.Notifiable;

final class TooltipRefresher implements Notifiable
{
	private RwprStatusPanel owner;

	TooltipRefresher(RwprStatusPanel panel)
	{
		owner = panel;
	}

	public void call()
	{
		owner.panel.setToolTipText(RwprStatusPanel.buildTooltipText(owner));
	}
}
