package unnamed;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the state of a button when the list selection changes.
 */
final class SelectionButtonListener implements ListSelectionListener {
	private JButton button;
	private TableFillPanel owner;

	SelectionButtonListener(final TableFillPanel _owner, final JButton _button) {
		this.owner = _owner;
		this.button = _button;
	}

	public final void valueChanged(final ListSelectionEvent e) {
		// The button is refreshed on every event, including those that occur while the selection
		// is still adjusting.
		owner.updateButtonState(button);
	}
}
