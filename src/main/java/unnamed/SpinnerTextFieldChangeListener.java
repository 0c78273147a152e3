/*
 * Passes every spinner change event, along with the owning field, to
 * SpinnerTextField.updateFromSpinner, which does the actual work.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerTextFieldChangeListener implements ChangeListener {

	SpinnerTextFieldChangeListener(SpinnerTextField owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		SpinnerTextField.updateFromSpinner(owner, e);
	}

	private SpinnerTextField owner;


}
