/*
 * A flag publisher whose isEnabled always reports false; its constructor stores nothing from the
 * ComboField.
 */
package portal.ui.widgets;

import portal.publishers.FlagPublisher;

final class NeverEnabledState
	extends FlagPublisher
{
	NeverEnabledState(ComboField comboField)
	{
	}


	public final boolean isEnabled()
	{
		return false;
	}
}
