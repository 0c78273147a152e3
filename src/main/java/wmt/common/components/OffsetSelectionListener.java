package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Takes a change of the end table's selection as the selected bucket range of the model; the end
 * table's columns are moved by its start column to give bucket indices.
 */
final class OffsetSelectionListener implements ListSelectionListener {
    private final BucketRangeModel owner;

    OffsetSelectionListener(BucketRangeModel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (owner.applyingSelection) {
            return;
        }
        ListSelectionModel selection = owner.endSelection;
        int start = selection.getMinSelectionIndex();
        int end = selection.getMaxSelectionIndex();
        if (start < 0 || end < 0) {
            owner.setSelectionRange(-1, -1, 2);
            return;
        }
        int offset = owner.endModel.getStart();
        owner.setSelectionRange(start + offset, end + offset, 2);
    }
}
