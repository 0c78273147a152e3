/*
 * Reports the owner as visible only when visibleValue has a value that is Boolean true; an unset
 * value counts as hidden. The result goes to PanelWidget.updateVisibility on each invoke.
 */
package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class VisibilityUpdater
	implements Notifiable
{
	private PanelWidget owner;
	private Publisher visibleValue;


	VisibilityUpdater(PanelWidget owner, Publisher visibleValue)
	{
		this.owner = owner;
		this.visibleValue = visibleValue;
	}


	public final void invoke()
	{
		boolean isVisible = visibleValue.hasValue() && ((Boolean)visibleValue.getValue()).booleanValue();
		PanelWidget.updateVisibility(owner, isVisible);
	}
}
