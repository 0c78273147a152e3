/*
 * Connection state listener for a ConnectionController that keeps its owner and takes no action on
 * value changes.
 */
package unnamed;

final class EmptyChangeListener implements ConnectionStateListener {
	private ConnectionController owner;

	EmptyChangeListener(ConnectionController owner, ModuleSelectionModel controller) {
		this.owner = owner;
	}

	public final void onValueChanged(ConnectionStateEvent event) {
		// no-op
	}
}
