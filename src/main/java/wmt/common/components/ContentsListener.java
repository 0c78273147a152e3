/*
 * Forwards only the contentsChanged events of a list model to DualComboBoxHolder through
 * access$800; additions and removals are ignored.
 */
package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ContentsListener implements ListDataListener {

    private DualComboBoxHolder owner;

    private ContentsListener(DualComboBoxHolder dualComboBoxHolder, byte by) {
        this.owner = dualComboBoxHolder;
    }

    public final void intervalAdded(ListDataEvent listDataEvent) {
    }

    public final void intervalRemoved(ListDataEvent listDataEvent) {
    }
    
    public final void contentsChanged(ListDataEvent listDataEvent) {
        DualComboBoxHolder.access$800(owner, listDataEvent);
    }

    ContentsListener(DualComboBoxHolder dualComboBoxHolder) {
        this(dualComboBoxHolder, (byte) 0);
    }
}
