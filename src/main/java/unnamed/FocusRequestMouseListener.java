/*
 * Moves keyboard focus to the owner's text field on every mouse press and every click in the
 * component this listener is attached to.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FocusRequestMouseListener extends MouseAdapter {

	FocusRequestMouseListener(SpinnerTextField owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		owner.textField.requestFocus();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		owner.textField.requestFocus();
	}

	private SpinnerTextField owner;


}
