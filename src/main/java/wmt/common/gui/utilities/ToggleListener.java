/*
 * When the custom option is toggled, enables the custom text field only while that option is
 * selected.
 */
package wmt.common.gui.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener implements ActionListener {
	private SeparatorPanel panel;
	
	ToggleListener(SeparatorPanel panel) { this.panel = panel; }
		 
	public final void actionPerformed(ActionEvent e) {
		panel.setComponentEnabled(panel.customTextField, panel.customButton.isSelected());
		// Selecting the option while the field is empty fills in a dash, so the new custom
		// separator has text; a change is then fired in every case.
		if (panel.customButton.isSelected() && panel.customTextField.getText().length() == 0) {
			panel.customTextField.setText("-");
		}
		SeparatorPanel.fireChanged(panel);
	}
}
