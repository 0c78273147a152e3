package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener2 implements ActionListener
{
	private LicensePanel2 target;

	/**
	 * Passes every event on to the license panel unchanged.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		target.handleAction(e);
	}

	DelegatingActionListener2(LicensePanel2 lic)
	{
		target = lic;
	}
}
