/*
 * Scrolls the owning SortedTablePanel to its selection on every list selection event, including
 * events fired while the selection is still adjusting.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionRefresher implements ListSelectionListener {
    private SortedTablePanel owner;

    SelectionRefresher(SortedTablePanel sortedTablePanel) {
        this.owner = sortedTablePanel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent listSelectionEvent) {
        this.owner.scrollToSelection();
    }
}
