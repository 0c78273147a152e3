package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes model change events on to the owning spinner field.
 */
final class ModelChangeListener3 implements ChangeListener {

	ModelChangeListener3(SpinnerTextField owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		SpinnerTextField.updateFromSpinner(owner, e);
	}

	private SpinnerTextField owner;


}
