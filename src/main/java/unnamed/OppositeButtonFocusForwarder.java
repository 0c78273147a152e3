/*
 * On gaining focus, hands focus to the OnOffPanel button opposite the current state: the off
 * button while on, the on button while off.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OppositeButtonFocusForwarder extends FocusAdapter {
	private OnOffPanel owner;

	OppositeButtonFocusForwarder(OnOffPanel onOffPanel) {
		super();
		this.owner = onOffPanel;
	}

	@Override
	public void focusGained(final FocusEvent event) {
		if (this.owner.isOn()) {
			this.owner.offButton.requestFocusInWindow();
		} else {
			this.owner.onButton.requestFocusInWindow();
		}
	}
}
