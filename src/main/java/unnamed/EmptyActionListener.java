package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {
	private ConfigPanel3 parent;

	EmptyActionListener(ConfigPanel3 cp) {
		this.parent = cp;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	}
}
