/*
 * Queues the owning FormRow's revalidateTask on the AWT event queue after every property change,
 * whichever property fired.
 */
package wmt.common.gui.utilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyChangeHandler implements PropertyChangeListener
{
	private FormRow owner;

	PropertyChangeHandler(FormRow owner)
	{
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		java.awt.EventQueue.invokeLater(owner.revalidateTask);
	}
}
