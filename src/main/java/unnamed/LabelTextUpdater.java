/*
 * On each notification, rebuilds the panel's details label as HTML from the publisher's current
 * value.
 */
package unnamed;

import portal.publishers.Publisher;

final class LabelTextUpdater implements Notifiable {
	private AlarmHistoryPanel owner;
	private Publisher source;

	LabelTextUpdater(AlarmHistoryPanel owner, Publisher source) {
		this.owner = owner;
		this.source = source;
	}

	public final void update() {
		owner.detailsLabel.setText(owner.buildDetailsHtml(source));
	}
}
