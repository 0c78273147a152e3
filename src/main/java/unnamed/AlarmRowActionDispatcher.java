/*
 * Turns an action event on an alarms table row into a named action. The event ID is used as the
 * row index, and that row's action and context columns are read from the bound table and passed to
 * ActionManager.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmRowActionDispatcher implements ActionListener {
	private final portal.publishers.ColumnTable publisher;
	
	AlarmRowActionDispatcher(final ActiveAlarmsPanel encryptionPanel, final portal.publishers.ColumnTable tablePublisher) {
		publisher = tablePublisher;
	}

	public void actionPerformed(final ActionEvent e) {
		if (!publisher.isBound()) {
			return;
		}
		int id = e.getID();
		String ActionName = (String) publisher.getValue(id, AllActiveAlarmsModel.actionKey);
		// An empty action name means the row has no action, so nothing is dispatched.
		if (ActionName.equals("")) {
		} else {
			ActionManager actionMgr = ActionManager.getInstance();
			actionMgr.dispatchAction(ActionName, publisher
					.getValue(id, AllActiveAlarmsModel.contextColumn), this);
		}
	}
}
