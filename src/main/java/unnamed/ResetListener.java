/*
 * Resets the owning panel's report model on each action, then refreshes the panel's buttons
 * against the result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
	private ReportTablePanel owner;
	
	ResetListener(ReportTablePanel panel) {
		owner = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.model.reset();
		ReportTablePanel.updateButtons(owner);
	}
}
