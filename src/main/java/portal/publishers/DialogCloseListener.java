/*
 * Handles the dialog's close button: if a failure is flagged and no cancel is recorded yet, it
 * cancels the task; otherwise it hides the dialog. Both flags are one-element arrays shared with
 * their writers.
 */
package portal.publishers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener {

	private boolean[] failed;
	private boolean[] cancelled;
	private ProgressTask controller;
	private JDialog dialog;

	DialogCloseListener(boolean[] failed, boolean[] cancelled, ProgressTask controller,
			JDialog dialog) {
		this.failed = failed;
		this.cancelled = cancelled;
		this.controller = controller;
		this.dialog = dialog;
	}
	public void actionPerformed(ActionEvent e) {
		if (failed[0] && !cancelled[0]) {
			controller.cancel();
		} else {
			dialog.setVisible(false);
		}
	}
}
