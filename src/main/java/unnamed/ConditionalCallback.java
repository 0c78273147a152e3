/*
 * On each event, runs RestoreTimerSelector.access$1000 for the owner, but only while the owner's
 * selectionModel reports selected.
 */
package unnamed;

final class ConditionalCallback implements Notifiable {
	private RestoreTimerSelector owner;

	ConditionalCallback(RestoreTimerSelector owner) {
		this.owner = owner;
	}

	public final void onEvent() {
		if (this.owner.selectionModel.isSelected()) {
			RestoreTimerSelector.access$1000(this.owner);
		}
	}
}
