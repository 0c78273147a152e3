/*
 * Turns selection events from the filter widget into new MacAddressFilter objects set on the
 * panel's publisher; clear restores the empty headerKey filter, and the remaining queries report
 * no selection.
 */
package portal.diagnostics.ethernet;

import portal.ui.widgets.SelectionControl;

final class PanelListener
	implements SelectionControl
{
	private EthernetPanel panel;

	PanelListener(EthernetPanel owner)
	{
		panel = owner;
	}

	public void setActive(boolean active)
	{
	}

	public void clear()
	{
		panel.publisher.set(new MacAddressFilter(DataKey.headerKey, new
			Object[0], false, panel.context));
	}

	public void select(DataKey category, Object[] values, boolean multiSelect)
	{
		// Each call replaces the whole filter rather than changing the current one.
		panel.publisher.set(new MacAddressFilter(category, values,
			multiSelect, panel.context));
	}

	public boolean hasSelection()
	{
		return false;
	}

	public int getIndex()
	{
		return 0;
	}

	public int getCount()
	{
		return 0;
	}
}
