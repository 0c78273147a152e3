/*
 * Syncs the owning FormRow's label with its components: the label is visible if any component is
 * visible, and enabled only if a visible one is enabled.
 */
package wmt.common.gui.utilities;

import java.util.Iterator;

import javax.swing.JComponent;

final class VisibilityUpdater implements Runnable
{
	private FormRow owner;

	VisibilityUpdater(FormRow owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		boolean labelVisible = false;
		boolean labelEnabled = false;

		for (Iterator it = owner.components.iterator(); it.hasNext();)
		{
			JComponent component = (JComponent)it.next();
			if (component.isVisible())
			{
				labelVisible = true;
				// Hidden components never count, so a hidden enabled field beside a visible
				// disabled one leaves the label visible but disabled.
				if (component.isEnabled())
					labelEnabled = true;
			}
		}

		owner.label.setVisible(labelVisible);
		owner.label.setEnabled(labelEnabled);
	}
}
