/*
 * Calls SpinnerTextField.pushTextToSpinner for the owning field on every document event, so
 * inserts, removals and attribute-only changes to the text all take the same path.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class SpinnerTextListener implements DocumentListener {

	SpinnerTextListener(SpinnerTextField owner) {
		this.owner = owner;
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		SpinnerTextField.pushTextToSpinner(owner);
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		SpinnerTextField.pushTextToSpinner(owner);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		SpinnerTextField.pushTextToSpinner(owner);
	}

	private SpinnerTextField owner;

}
