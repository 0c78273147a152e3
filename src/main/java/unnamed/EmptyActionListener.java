/*
 * An action listener whose actionPerformed does nothing, so attaching it has no effect on events.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {
	private ErrorRateConfigPanel parent;

	EmptyActionListener(ErrorRateConfigPanel cp) {
		this.parent = cp;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	}
}
