/*
 * Shows a publisher's string as the panel's name text each time update runs, and ? while the
 * publisher has no value.
 */
package unnamed;

import portal.publishers.Publisher;

final class TextUpdater implements Notifiable {

	private Publisher check;
	private NameLabelPanel target;

	TextUpdater(CircuitCellHeader basepanel, Publisher check, NameLabelPanel toupdate) {
		this.check = check;
		target = toupdate;
	}

	public final void update() {
		if (check.hasValue()) {
			target.setNameText((String)check.getValue());
		} else {
			target.setNameText("?");
		}
	}

}
