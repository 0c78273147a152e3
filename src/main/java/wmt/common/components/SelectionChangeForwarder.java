/*
 * Passes every list selection event, including those still adjusting, to RecordTableModel as a
 * model-change notification for its listeners.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeForwarder implements ListSelectionListener {

    private RecordTableModel model;

    private SelectionChangeForwarder(RecordTableModel recordTableModel, byte by) {
        this.model = recordTableModel;
    }
    
    public final void valueChanged(ListSelectionEvent listSelectionEvent) {
        this.model.notifyModelChangeListeners();
    }

    SelectionChangeForwarder(RecordTableModel recordTableModel) {
        this(recordTableModel, (byte) 0);
    }
}
