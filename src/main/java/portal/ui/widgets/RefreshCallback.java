/*
 * Forwards each notification to the owning EthernetTablePanel's refresh method.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class RefreshCallback implements Notifiable {

	private EthernetTablePanel owner;

	RefreshCallback(EthernetTablePanel owner) {
		this.owner = owner;
	}
	public void refresh() {
		owner.refresh();
	}
}
