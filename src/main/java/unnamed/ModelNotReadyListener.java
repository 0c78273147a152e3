/*
 * Waits on the status model of the controller's owner, and calls ConnectionController.access$2000
 * for that controller once the model reports it is not ready.
 */
package unnamed;

final class ModelNotReadyListener extends OneShotModelListener {
	private ConnectionController owner;

	public ModelNotReadyListener(ConnectionController pDataConnection) {
		super(pDataConnection.owner.statusModel);
		owner = pDataConnection;
	}

	@Override
	protected final boolean isTriggered() {
		return !owner.owner.statusModel.isReady();
	}

	@Override
	protected final void onTriggered() {
		ConnectionController.access$2000(owner);
	}
}
