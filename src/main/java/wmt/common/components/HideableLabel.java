/*
 * A JLabel showing an icon that hides itself whenever it is disabled and shows again when enabled.
 */
package wmt.common.components;

import javax.swing.Icon;
import javax.swing.JLabel;

final class HideableLabel extends JLabel
{
	HideableLabel(OverlayCenterer overlaycenterer, Icon icon)
	{
		super(icon);
	}

	public final void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
		setVisible(flag);
	}
}
