/*
 * Passes the component that fired each action to the path settings panel's handleSource, leaving
 * the panel to act on which source it was.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SourceActionListener implements ActionListener {

	private PathSettingsPanel container;

	SourceActionListener(PathSettingsPanel component) {
		this.container = component;
	}
	

	public final void actionPerformed(ActionEvent event) {
		container.handleSource(event.getSource());
	}			
}
