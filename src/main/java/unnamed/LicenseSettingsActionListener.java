/*
 * Forwards every action event unchanged to the license panel's handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicenseSettingsActionListener implements ActionListener
{
	private LicensePanel2 target;

	public final void actionPerformed(ActionEvent e)
	{
		target.handleAction(e);
	}

	LicenseSettingsActionListener(LicensePanel2 lic)
	{
		target = lic;
	}
}
