/*
 * Forwards focus: whenever the watched component gains focus, the owner view's on/off button
 * requests focus in its window instead.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OnOffButtonFocusForwarder extends FocusAdapter {

	OnOffButtonFocusForwarder(DiagnosticControlTimerView owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onOffButton.requestFocusInWindow();
	}

	private DiagnosticControlTimerView owner;

}
