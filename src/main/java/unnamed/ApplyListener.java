/*
 * Applies the owning panel's report model on each action, then refreshes the panel's buttons
 * against the result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyListener implements ActionListener {
	private ReportTablePanel owner;
	
	ApplyListener(ReportTablePanel panel) {
		owner = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.model.apply();
		ReportTablePanel.updateButtons(owner);
	}
}
