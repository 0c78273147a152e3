/*
 * Copies the icon held by a publisher onto a label each time update is called. While the publisher
 * has no value, the label keeps its previous icon.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

import portal.publishers.Publisher;

final class IconUpdater implements Notifiable {

	private Publisher check;
	private JLabel label;

	IconUpdater(CircuitCellHeader header, Publisher check, JLabel iconLabel) {
		this.check = check;
		label = iconLabel;
	}

	public final void update() {
		if (check.hasValue())
			label.setIcon((Icon)check.getValue());
	}

}
