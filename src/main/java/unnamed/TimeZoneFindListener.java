/*
 * An action listener that opens the time zone dialog for the chooser it was created with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TimeZoneFindListener implements ActionListener {
	TimeZoneFindListener(TimeZoneChooser aOwner) {
		this.owner = aOwner;
	}

	public final void actionPerformed(ActionEvent ae) {
		TimeZoneChooser.showZoneDialog(owner);
	}

	private TimeZoneChooser owner;
}
