/*
 * Watches the separator panel's custom field. A lone double quote is replaced with a dash, and any
 * non-empty text fires a change; empty text fires nothing.
 */
package wmt.common.gui.utilities;

import unnamed.StateEventListener;
import unnamed.StateEvent;

final class QuoteToDashListener implements StateEventListener {
	private SeparatorPanel panel;
	
	QuoteToDashListener(SeparatorPanel panel) { this.panel = panel; }
		 
	public final void onChanged(StateEvent e) {
		if (panel.customTextField.getText().length() > 0) {
			if (panel.customTextField.getText().equals("\"")) {
				panel.customTextField.setText("-");
			}
			SeparatorPanel.fireChanged(panel);
		}
	}
}
