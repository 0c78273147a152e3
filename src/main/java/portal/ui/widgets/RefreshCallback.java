package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Passes a binder refresh on to the owner's table.
 */
final class RefreshCallback implements Callback2 {

	private EthernetTablePanel owner;

	RefreshCallback(EthernetTablePanel owner) {
		this.owner = owner;
	}
	public void refresh() {
		owner.refresh();
	}
}
