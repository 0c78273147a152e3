/*
 * Model change listener that calls ConfirmationController.access$700 on its controller for every
 * parameter event, without inspecting the event.
 */
package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class ModelChangeRefresher implements ModelChangeListener {
	private ConfirmationController target;
	
	ModelChangeRefresher(
			ConfirmationController controller,
			ConnectionController connection) {
		target = controller;
	}
	
	public final void modelChanged(ParameterEvent event) {
		ConfirmationController.access$700(target);
	}
}
