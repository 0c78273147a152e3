/*
 * Refreshes the owning FilterableTable's selection set on every list selection event, including
 * events fired while the selection is still being adjusted.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionSetUpdater implements ListSelectionListener {
    private FilterableTable owner;

    SelectionSetUpdater(FilterableTable filterableTable) {
        owner = filterableTable;
    }

    public final void valueChanged(ListSelectionEvent event) {
        owner.updateSelectionSet();
    }

}
