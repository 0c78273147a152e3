/*
 * Queues the owning FormRow's revalidateTask on the AWT event queue when a showing-state change is
 * reported; other hierarchy changes are ignored.
 */
package wmt.common.gui.utilities;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

final class HierarchyChangeHandler implements HierarchyListener
{
	private FormRow owner;

	HierarchyChangeHandler(FormRow owner)
	{
		this.owner = owner;
	}

	public void hierarchyChanged(HierarchyEvent event)
	{
		if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
			java.awt.EventQueue.invokeLater(owner.revalidateTask);
	}
}
