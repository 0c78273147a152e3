package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the owner's view and passes the selected range back to the owner.
 */
final class RemoveActionListener implements ActionListener {
	private TableFillPanel owner;

	RemoveActionListener(final TableFillPanel _owner) {
		this.owner = _owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		// The view is cleared before the selected range from the min to the max index is passed
		// back.
		owner.view.clear();
		TableFillPanel.access$1100(owner, owner.selectionModel.getMinSelectionIndex(), owner.selectionModel.getMaxSelectionIndex());
	}
}
