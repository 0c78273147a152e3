/*
 * Forwards each finished list selection change to its ReportDialog, first to process the selection
 * and then to scroll to it.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens for changes to the list selection.
 */
final class SelectionListener implements ListSelectionListener {
	private ReportDialog owner;

	/**
	 * Constructor.
	 */
	SelectionListener(ReportDialog owner) {
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent event) {
		// Skipping adjusting events means a drag selection triggers one update rather than one per
		// step.
		if (!event.getValueIsAdjusting()) {
			ReportDialog.selectionChanged(this.owner, event);
			this.owner.scrollToSelection();
		}
	}
}
