/*
 * Passes every action event on to the panel's performApply and ignores the event's contents.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeApplyListener implements ActionListener {
	private ModeSelectionPanel panel;

	ModeApplyListener(ModeSelectionPanel panel) {
		this.panel = panel;
	}
	public void actionPerformed(ActionEvent e) {
		panel.performApply();
	}
}
