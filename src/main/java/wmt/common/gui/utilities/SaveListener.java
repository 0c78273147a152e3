/*
 * Each time a state change event arrives, stores the panel's current separator in the application
 * preferences under the separator key, whatever the event holds.
 */
package wmt.common.gui.utilities;

import unnamed.StateEventListener;
import unnamed.StateEvent;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

final class SaveListener implements StateEventListener {
	private SeparatorPanel panel;
	
	SaveListener(SeparatorPanel panel) { this.panel = panel; }
		 
	public final void onChanged(StateEvent e) {
		AppPreferences.setPref(AppState.SEPARATOR, panel.getSeparator());
	}
}
