/*
 * On action, has the path settings panel run its file chooser and then update its path field, in
 * that order, so the field update follows the choice.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PathChooseListener implements ActionListener {

	private PathSettingsPanel container;

	PathChooseListener(PathSettingsPanel component) {
		this.container = component;
	}
	

	public final void actionPerformed(ActionEvent e) {
		container.chooseFile();
		container.updatePathField();
	}
}
