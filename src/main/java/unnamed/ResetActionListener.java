/*
 * Resets the owning panel's model on each action, then refreshes the panel's buttons so their
 * state matches the reset model.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {

	private ReportTablePanel owner;

	ResetActionListener(ReportTablePanel owner) {this.owner = owner;}

	public final void actionPerformed(ActionEvent actionEvent) {
		owner.model.reset();
		ReportTablePanel.updateButtons(owner);
	}
}
