package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the table's selection set in step with every selection change.
 */
final class SelectionListener2 implements ListSelectionListener {
    private FilterableTable owner;

    SelectionListener2(FilterableTable filterableTable) {
        owner = filterableTable;
    }

    public final void valueChanged(ListSelectionEvent event) {
        owner.updateSelectionSet();
    }

}
