package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Takes a change of the start table's selection as the selected bucket range of the model.
 */
final class SelectionListener implements ListSelectionListener {
    private final BucketRangeModel owner;

    SelectionListener(BucketRangeModel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (owner.applyingSelection) {
            return;
        }
        ListSelectionModel selection = owner.startSelection;
        owner.setSelectionRange(selection.getMinSelectionIndex(), selection.getMaxSelectionIndex(), 1);
    }
}
