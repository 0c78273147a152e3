/*
 * Forwards only content-change events from a list model to ComboBoxSync.access$700 along with the
 * event; additions and removals are ignored, and the package-visible constructor delegates to the
 * private one.
 */
package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ContentsChangeListener implements ListDataListener
{
	private ComboBoxSync owner;

	private ContentsChangeListener(ComboBoxSync owner, byte marker)
	{
		this.owner = owner;
	}

	public final void intervalAdded(ListDataEvent event) {}

	public final void intervalRemoved(ListDataEvent event) {}

	public final void contentsChanged(ListDataEvent event)
	{
		ComboBoxSync.access$700(owner,event);
	}

	ContentsChangeListener(ComboBoxSync owner)
	{
		this(owner,(byte) 0);
	}
}
