/*
 * Focus listener for a ValidatedTextField: gaining focus validates the field, and losing focus
 * commits it, both through the field's static helpers.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class EditorFocusListener implements FocusListener {


	private ValidatedTextField owner;


	EditorFocusListener(ValidatedTextField owner) {
		this.owner = owner;
	}


	public final void focusGained(FocusEvent evt) {

		ValidatedTextField.validateField(this.owner);
	}


	public final void focusLost(FocusEvent evt) {

		ValidatedTextField.commitField(this.owner);
	}

}
