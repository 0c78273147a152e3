/*
 * On a change event, copies the range of the owner's current CircuitRange model value into the
 * dialog's rangeSet publisher.
 */
package portal.config.circuits;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RangeChangeListener implements ChangeListener
{
	private CircuitDialog dialog;

	RangeChangeListener(CircuitDialog owner)
	{
		dialog = owner;
	}

	public final void stateChanged(ChangeEvent event)
	{
		dialog.rangeSet.setValue(((CircuitRange)dialog.owner.getModel().getValue()).getRange());
	}

}
