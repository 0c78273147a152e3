/*
 * Turns a menu command into an ActionManager dispatch. The dispatch carries the owner's current
 * publisher map and the callback context id.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import wmt.common.framework.ContextId;

final class CommandListener implements ActionListener {

	private ContextMenuItemProvider owner;
	private ContextId callBackId;

	CommandListener(ContextMenuItemProvider owner, ContextId callBackId) {
		this.owner = owner;
		this.callBackId = callBackId;
	}

	public final void actionPerformed (final ActionEvent event) {
		// If the owner's publisher has no value yet, the click is dropped without dispatching
		// anything.
		if(owner.publisher.hasValue()) {
			Map map=(Map)owner.publisher.getValue();

			// The listener itself is passed as the dispatch source, next to the action command
			// string.
			ActionManager.getInstance().dispatchAction(event.getActionCommand(),
					new ContextState(this.callBackId,map),this);
		}
	}

}
