/*
 * Listens on the status model of the controller's owner; once isReady holds, onTriggered calls
 * handleModelReady.
 */
package unnamed;

final class OwnerBoundAction extends OneShotModelListener {
  private ConnectionController owner;

  public OwnerBoundAction(ConnectionController controller) {
    super(controller.owner.statusModel);
    owner = controller;
  }

  protected final boolean isTriggered() {
    return owner.owner.statusModel.isReady();
  }

  protected final void onTriggered() {
    owner.handleModelReady();
  }
}
