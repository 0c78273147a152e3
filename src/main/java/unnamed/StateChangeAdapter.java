/*
 * Forwards every Swing ChangeEvent to the target panel's onStateChanged, ignoring the event
 * itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class StateChangeAdapter implements ChangeListener
{
	private TabbedGroupPanel target;

	StateChangeAdapter(TabbedGroupPanel target)
	{
		this.target = target;
	}

	public final void stateChanged(ChangeEvent e)
	{
		target.onStateChanged();
	}

}
