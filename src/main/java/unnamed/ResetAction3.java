package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAction3 implements ActionListener {

	private PathSettingsPanel container;

	ResetAction3(PathSettingsPanel component) {
		this.container = component;
	}
	

	/**
	 * The path field is updated after the file chooser returns.
	 */
	public final void actionPerformed(ActionEvent e) {
		container.chooseFile();
		container.updatePathField();
	}
}
