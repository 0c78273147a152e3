/*
 * Completion callback for the report panel: it shows the warning label when the model is
 * incomplete, updates table visibility, values and buttons, and refreshes the next model last.
 */
package unnamed;

final class ViewRefreshCallback implements Notifiable {
	private ItemTableModel next;
	private ReportTablePanel owner;
	
	ViewRefreshCallback(ReportTablePanel panel, ItemTableModel callback) {
		owner = panel;
		this.next = callback;
	}
	
	public final void onDone() {
		owner.warningLabel.setVisible(!owner.model.isComplete());
		ReportTablePanel.updateTableVisibility(owner);
		ReportTablePanel.publishValues(owner);
		ReportTablePanel.updateButtons(owner);
		next.refresh();
	}
}
