/*
 * Makes the held dialog visible when run, so showing it can be passed along as a Runnable.
 */
package portal.publishers;

import javax.swing.JDialog;

final class ShowDialogTask implements Runnable {
	private JDialog dialog;

	ShowDialogTask(JDialog dialog) {
		this.dialog = dialog;
	}
	public void run() {
		dialog.setVisible(true);
	}
}
