/*
 * Runnable that carries an LED panel status. When run, it asks the controller to confirm that
 * status. If confirmed, it applies the choice, passing whether the status is redFailStatus;
 * otherwise it restores the controller.
 */
package unnamed;

import wmt.common.framework.LedPanelStatus;

final class DeferredUpdate implements Runnable {
	private LedPanelStatus state;
	private ConfirmationController owner;
	
	DeferredUpdate(ConfirmationController controller, LedPanelStatus status) {
		owner = controller;
		state = status;
	}
	
	public final void run() {
		if (ConfirmationController.confirm(owner, state)) {
			ConfirmationController.applyChoice(
					owner,
					state == LedPanelStatus.redFailStatus);
		}
		else {
			ConfirmationController.restore(owner);
		}
	}
}
