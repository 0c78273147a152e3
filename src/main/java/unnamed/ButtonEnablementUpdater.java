/*
 * On each notification, empties the owner's mode combo when the source is available and true,
 * otherwise leaves only the panel's default filter in it, then repaints the combo.
 */
package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.ValidatedValue;

final class ButtonEnablementUpdater implements Notifiable
{

	public final void invoke()
	{
		// Availability is tested first, so get() is never cast while the source is unavailable.
		if(enabledSource.isAvailable() && ((Boolean)enabledSource.get()).booleanValue())
			owner.tribModeCombo.setItems(new ValidatedValue[0]);
		else
			owner.tribModeCombo.setItems(new ValidatedValue[] {TribConfigPanel.defaultFilter});
		owner.tribModeCombo.repaint();
	}

	ButtonEnablementUpdater(TribConfigPanel owner, Publisher enabledSource)
	{
		this.owner = owner;
		this.enabledSource = enabledSource;
	}

	private TribConfigPanel owner;
	private Publisher enabledSource;
}
