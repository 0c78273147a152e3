/*
 * OK handler for the do-not-show-again dialog. It stores the checkbox state in the
 * suppress-startup setting, then marks the dialog active before hiding it. The package constructor
 * delegates to the private byte-taking one.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.app.AppSettings;
import wmt.common.app.AppState;

final class OkButtonListener implements ActionListener {
	private DoNotShowAgainDialog dialog;

	private OkButtonListener(DoNotShowAgainDialog dialog, byte unused) {
		this.dialog=dialog;
	}

	public void actionPerformed(ActionEvent ev) {
		AppSettings.setFlag(AppState.SUPPRESS_STARTUP, dialog.doNotShowBox.isSelected());

		dialog.active=true;
		dialog.hide();
	}

	OkButtonListener(DoNotShowAgainDialog dialog) {
		this(dialog, (byte) 0);
	}
}
